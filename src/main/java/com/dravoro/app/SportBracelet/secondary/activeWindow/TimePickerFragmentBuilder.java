/*
 * Collects a picker's "TimeFlag" and "Time" in a Bundle that TimePickerFragment.onCreateDialog
 * reads back.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.os.Bundle;

import java.util.Calendar;

public class TimePickerFragmentBuilder {
    private Bundle args = new Bundle();

    TimePickerFragmentBuilder() {

    }

    public TimePickerFragment build() {
        TimePickerFragment f = new TimePickerFragment();
        f.setArguments(args);
        return f;
    }

    public TimePickerFragmentBuilder setTimeFlag(int timeFlag) {
        args.putInt("TimeFlag", timeFlag);
        return this;
    }

    public TimePickerFragmentBuilder setTime(Calendar c) {
        // Only the instant in milliseconds is stored, and the fragment rebuilds a calendar from it
        // when the dialog is created.
        args.putLong("Time", c.getTimeInMillis());
        return this;
    }
}
