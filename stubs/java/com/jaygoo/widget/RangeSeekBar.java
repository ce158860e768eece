// Stand-in for the unserved library RangeSeekBar (com.jaygoo.widget): a bar with two thumbs choosing
// a range [left, right] inside [min, max]. Dragging the nearer thumb moves it (never past the other)
// and tells the listener with isFromUser true; values set from code tell it with false.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float min = 0;
    private float max = 100;
    private float left = 0;
    private float right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is passed only to View, so the bar's own XML settings, such as its range
     * and colours, are not read here, unlike the library, which reads them. Values come only from
     * setRange and setValue, and the colours are fixed.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the bounds; the chosen values are kept inside them. */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(left, right);
    }

    /** Sets both values, kept inside the range and in order. */
    public void setValue(float left, float right) {
        this.left = Math.max(min, Math.min(left, max));
        this.right = Math.max(this.left, Math.min(right, max));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.left, this.right, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(float value) {
        return max > min ? trackStart() + (value - min) / (max - min) * trackWidth() : trackStart();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius;
        paint.setStrokeWidth(thumbRadius / 4);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(0xFFFF6A88);
        canvas.drawLine(toX(left), cy, toX(right), cy, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(toX(left), cy, thumbRadius, paint);
        canvas.drawCircle(toX(right), cy, thumbRadius, paint);
        paint.setColor(0xFFFF6A88);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(toX(left), cy, thumbRadius, paint);
        canvas.drawCircle(toX(right), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The nearer thumb moves; when both sit together, the one that has room on that side
            draggingLeft = Math.abs(x - toX(left)) < Math.abs(x - toX(right))
                    || left == right && x < toX(left);
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE
                && event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        float value = min + (x - trackStart()) / trackWidth() * (max - min);
        value = Math.max(min, Math.min(value, max));
        if (draggingLeft) {
            left = Math.min(value, right);
        } else {
            right = Math.max(value, left);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, true);
        }
        return true;
    }
}
