// Stand-in for the unserved library Android-PickerView 3.x (com.bigkoo.pickerview): picks a date
// (and a time of day when the type asks for hours or minutes) with Android's own dialogs.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private final Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
    }

    public void show() {
        final boolean[] type = builder.type;
        if (type[0] || type[1] || type[2]) {
            new DatePickerDialog(builder.context, (view, year, month, dayOfMonth) -> {
                date.set(year, month, dayOfMonth);
                pickTime();
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            pickTime();
        }
    }

    private void pickTime() {
        // The seconds flag is never read, and year, month and day come through one date dialog
        // together, unlike the library, which shows one wheel for each flag, seconds included.
        if (!builder.type[3] && !builder.type[4]) {
            builder.listener.onTimeSelect(date.getTime(), null);
            return;
        }
        new TimePickerDialog(builder.context, (view, hourOfDay, minute) -> {
            date.set(Calendar.HOUR_OF_DAY, hourOfDay);
            date.set(Calendar.MINUTE, minute);
            builder.listener.onTimeSelect(date.getTime(), null);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
