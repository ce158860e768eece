// Stand-in for the unserved library WheelView (com.zyyoona7): the date picker view, its year, month
// and day wheels side by side with their labels.
package com.zyyoona7.picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zyyoona7.picker.base.BaseDatePickerView;

public class DatePickerView extends BaseDatePickerView {
    private final TextView[] labels = new TextView[3];

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        NumberPicker[] wheels = {getYearWv(), getMonthWv(), getDayWv()};
        String[] texts = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            addView(wheels[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            labels[i] = new TextView(context);
            labels[i].setText(texts[i]);
            addView(labels[i]);
        }
    }

    /** Text size of the wheels, in sp when isSp, else in px. */
    public void setTextSize(float textSize, boolean isSp) {
        float px = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()) : textSize;
        if (Build.VERSION.SDK_INT >= 29) {
            getYearWv().setTextSize(px);
            getMonthWv().setTextSize(px);
            getDayWv().setTextSize(px);
        }
    }

    /** Text size of the labels, in sp. */
    public void setLabelTextSize(float textSize) {
        for (TextView label : labels) {
            label.setTextSize(textSize);
        }
    }

    public void setShowLabel(boolean showLabel) {
        for (TextView label : labels) {
            label.setVisibility(showLabel ? VISIBLE : GONE);
        }
    }
}
