/*
 * Dialog fragment that shows a 24-hour TimePickerDialog at the hour and minute of its "Time"
 * argument. It keeps the flag and the rebuilt calendar in package-visible fields for the
 * ActiveLogTimeSetListener it hands to the dialog.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dravoro.app.SportBracelet.SBApplication;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    public static final String TAG = TimePickerFragment.class.getSimpleName();

    int timeFlag;

    Calendar time;

    public static TimePickerFragmentBuilder newBuilder() {
        return new TimePickerFragmentBuilder();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle b = getArguments();
        // Missing arguments read as 0 for both the flag and the time.
        timeFlag = b.getInt("TimeFlag");
        long timeInMillis = b.getLong("Time");

        // The stored milliseconds are applied to a calendar from SBApplication.getToday(), and the
        // picker starts at its hour and minute.
        time = SBApplication.getToday();
        time.setTimeInMillis(timeInMillis);

        return new TimePickerDialog(getActivity(), new ActiveLogTimeSetListener(this), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true);
    }
}
