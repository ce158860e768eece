// Stand-in for the unserved library WheelView (com.zyyoona7): the day wheel of a date picker.
package com.zyyoona7.picker.ex;

import android.content.Context;

import com.zyyoona7.wheel.WheelView;

public class DayWheelView extends WheelView {

    public DayWheelView(Context context) {
        super(context);
    }

    public int getSelectedDay() {
        return getValue();
    }
}
