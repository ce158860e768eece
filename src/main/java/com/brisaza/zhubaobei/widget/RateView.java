package com.brisaza.zhubaobei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brisaza.zhubaobei.R;

/**
 * A rounded bar filled from the left to the given share (0 to 1), e.g. how much of a hot
 * product's stock is sold.
 */
public class RateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        // Infinity or NaN (no stock) and values out of range are kept inside 0..1.
        this.percent = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#FFE0E0"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * percent;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.mainRed));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
