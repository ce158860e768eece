// Stand-in for the unserved library WheelView (com.zyyoona7): the year wheel of a date picker.
package com.zyyoona7.picker.ex;

import android.content.Context;

import com.zyyoona7.wheel.WheelView;

public class YearWheelView extends WheelView {

    public YearWheelView(Context context) {
        super(context);
    }

    public int getSelectedYear() {
        return getValue();
    }
}
