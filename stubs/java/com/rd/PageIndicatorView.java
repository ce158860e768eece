// Stand-in for the unserved library PageIndicatorView (com.rd): a row of dots, one per page, the
// selected one drawn white and the others faded. It follows a ViewPager given to setViewPager, or
// the selection set from code, moving as its animation type says.
package com.rd;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = 3;
    private int selection;
    private int lastSelection;
    // 0..1 while moving from lastSelection to selection
    private float progress = 1f;
    private AnimationType animationType = AnimationType.NONE;
    private ValueAnimator animator;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        spacing = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        selection = lastSelection = Math.min(selection, Math.max(count - 1, 0));
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count || position == selection) {
            return;
        }
        lastSelection = selection;
        selection = position;
        if (animator != null) {
            animator.cancel();
        }
        if (animationType == AnimationType.NONE) {
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    /** Takes the pager's page count and follows its selected page. */
    public void setViewPager(ViewPager pager) {
        setCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int i) {
        return getPaddingLeft() + radius + i * (2 * radius + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + radius;
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX(i), cy, radius, paint);
        }
        if (count == 0) {
            return;
        }
        paint.setColor(0xFFFFFFFF);
        if (animationType == AnimationType.THIN_WORM && progress < 1f) {
            float from = centerX(lastSelection);
            float to = centerX(selection);
            // the leading end reaches the new dot in the first half, the tail follows in the second
            float head = from + (to - from) * Math.min(1f, progress * 2);
            float tail = from + (to - from) * Math.max(0f, progress * 2 - 1);
            canvas.drawRoundRect(Math.min(head, tail) - radius, cy - radius / 2, Math.max(head, tail) + radius,
                    cy + radius / 2, radius / 2, radius / 2, paint);
        } else {
            canvas.drawCircle(centerX(selection), cy, radius, paint);
        }
    }
}
