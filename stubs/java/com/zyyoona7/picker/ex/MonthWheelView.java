// Stand-in for the unserved library WheelView (com.zyyoona7): the month wheel of a date picker.
package com.zyyoona7.picker.ex;

import android.content.Context;

import com.zyyoona7.wheel.WheelView;

public class MonthWheelView extends WheelView {

    public MonthWheelView(Context context) {
        super(context);
    }

    public int getSelectedMonth() {
        return getValue();
    }
}
