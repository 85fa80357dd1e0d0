/*
 * Collects the arguments SleepTimePickerFragment reads in onCreateDialog: an int "TimeFlag" handed
 * back unchanged to the activity, and the initial time as millis under "Time".
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;

import java.util.Calendar;

public class SleepTimePickerFragmentBuilder {
    private Bundle args = new Bundle();

    SleepTimePickerFragmentBuilder() {

    }

    public SleepTimePickerFragment build() {
        SleepTimePickerFragment fragment = new SleepTimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public SleepTimePickerFragmentBuilder setTimeFlag(int timeFlag) {
        args.putInt("TimeFlag", timeFlag);
        return this;
    }

    public SleepTimePickerFragmentBuilder setTime(Calendar date) {
        // Only the instant is stored; the picker builds its own calendar from it. Without this
        // call, getLong yields 0, the epoch.
        args.putLong("Time", date.getTimeInMillis());
        return this;
    }

}
