// Stand-in for the unserved library WheelView (com.zyyoona7): one wheel of whole numbers, drawn by
// Android's NumberPicker.
package com.zyyoona7.wheel;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows each number through a String.format pattern such as "%d年". */
    public void setIntegerNeedFormat(final String format) {
        setFormatter(value -> String.format(format, value));
    }

    /** NumberPicker draws its wheel flat, so the curved look is not drawn. */
    public void setCurved(boolean curved) {
    }

    /** NumberPicker draws its wheel flat, so there is no arc direction. */
    public void setCurvedArcDirection(int direction) {
    }
}
