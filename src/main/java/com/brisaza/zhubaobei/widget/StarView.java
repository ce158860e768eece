/*
 * Measures itself as five square stars sized by its height, plus room for the mark text. Each star
 * is drawn grey, then a gold copy is clipped to the filled fraction. Touch sets the mark from the
 * x position through setStarMark, which keeps every mark within 0..5.
 */
package com.brisaza.zhubaobei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars; touching or dragging sets the mark, from 0 to 5. With integer marks the
 * mark is rounded up to whole stars. With the indicator on, the mark is written after the stars.
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    /**
     * Affects only later setStarMark calls; the current mark is not rounded again when this
     * changes.
     */
    private boolean integerMark;
    private boolean indicate = true;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setIndicate(boolean indicate) {
        this.indicate = indicate;
        invalidate();
    }

    public void setStarMark(float mark) {
        // Rounds before clamping: with integer marks, 2.3 becomes 3 and 7 becomes 5. A touch left
        // of the stars gives a negative value, which becomes 0.
        starMark = Math.max(0, Math.min(STAR_COUNT, integerMark ? (float) Math.ceil(mark) : mark));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    /**
     * Each star is a square whose side is the content height, so the star width and the touch
     * scale both follow the height.
     */
    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default star size is 24dp; the height spec may change it, and the width is derived
        // from the resolved height.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int star = height - getPaddingTop() - getPaddingBottom();
        // Five stars plus two star widths for the text when the indicator is on, e.g. 72 px stars
        // give 360 + 144 = 504 px plus horizontal padding.
        int width = star * STAR_COUNT + (indicate ? star * 2 : 0) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        float r = size / 2f;
        star.reset();
        // Ten points alternating between the outer and the inner radius, the first at the top.
        for (int i = 0; i < 10; i++) {
            // Points step 36° starting at -90°, so the first point is straight up and, since y
            // grows downward, the outline runs clockwise on screen.
            double a = Math.PI / 5 * i - Math.PI / 2;
            // Inner points at 0.4 of the outer radius set how deep the star's notches are.
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) Math.cos(a) * len;
            float y = r + (float) Math.sin(a) * len;
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size, getPaddingTop());
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // The filled fraction of star i, e.g. a mark of 2.5 fills stars 0 and 1 fully, star 2
            // half, and leaves stars 3 and 4 grey.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip lasts until restore, so it only cuts this star's gold copy at size ×
                // fill px from its left edge.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
        if (indicate) {
            paint.setColor(Color.GRAY);
            // The text starts half a radius after the last star, with its baseline a third of the
            // text size below the star centre so it sits about mid-height.
            canvas.drawText(String.valueOf(starMark), getPaddingLeft() + STAR_COUNT * size + r / 2,
                    getPaddingTop() + r + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // x is counted in star widths from the left padding, e.g. a touch 1.5 star widths in
            // gives 1.5, or 2 with integer marks.
            setStarMark((event.getX() - getPaddingLeft()) / starSize());
            // Returning true on the down event claims the gesture, so the move events keep
            // arriving here.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
