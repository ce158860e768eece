// Stand-in for the unserved library WheelView (com.zyyoona7): year, month and day wheels kept
// inside a minimum and maximum date; a user's turn of a wheel is reported to the listener.
package com.zyyoona7.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The three wheels are Android NumberPickers rather than the library's own canvas-drawn wheel, and
 * this class never adds them as its children itself, so they show only if other code places them.
 */
public abstract class BaseDatePickerView extends LinearLayout {
    private final YearWheelView yearWv;
    private final MonthWheelView monthWv;
    private final DayWheelView dayWv;
    private final Calendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private final Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
    private OnDateSelectedListener onDateSelectedListener;

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWv = new YearWheelView(context);
        monthWv = new MonthWheelView(context);
        dayWv = new DayWheelView(context);
        Calendar today = Calendar.getInstance();
        updateRanges();
        setSelectedYear(today.get(Calendar.YEAR));
        setSelectedMonth(today.get(Calendar.MONTH) + 1);
        setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            updateRanges();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateSelected(this, yearWv.getValue(), monthWv.getValue(), dayWv.getValue(),
                        new GregorianCalendar(yearWv.getValue(), monthWv.getValue() - 1, dayWv.getValue()).getTime());
            }
        };
        yearWv.setOnValueChangedListener(changed);
        monthWv.setOnValueChangedListener(changed);
        dayWv.setOnValueChangedListener(changed);
    }

    private void updateRanges() {
        setRange(yearWv, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR));
        int year = yearWv.getValue();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        setRange(monthWv, minYear ? minDate.get(Calendar.MONTH) + 1 : 1, maxYear ? maxDate.get(Calendar.MONTH) + 1 : 12);
        int month = monthWv.getValue();
        int lastDay = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH) + 1;
        setRange(dayWv, minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? Math.min(lastDay, maxDate.get(Calendar.DAY_OF_MONTH)) : lastDay);
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setWrapSelectorWheel(false);
    }

    public YearWheelView getYearWv() {
        return yearWv;
    }

    public MonthWheelView getMonthWv() {
        return monthWv;
    }

    public DayWheelView getDayWv() {
        return dayWv;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setMinDate(Date date) {
        minDate.setTime(date);
        updateRanges();
    }

    public void setMaxDate(Date date) {
        maxDate.setTime(date);
        updateRanges();
    }

    public void setSelectedYear(int year) {
        yearWv.setValue(year);
        updateRanges();
    }

    /** Month 1-12. */
    public void setSelectedMonth(int month) {
        monthWv.setValue(month);
        updateRanges();
    }

    public void setSelectedDay(int day) {
        dayWv.setValue(day);
        updateRanges();
    }
}
