/*
 * Shows a 12-hour TimePickerDialog seeded from the "Time" millis argument and keeps the "TimeFlag"
 * argument. SleepTimeSetListener later writes the picked hour and minute into the calendar field.
 * It then reports that calendar and the flag to the host activity.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dravoro.app.SportBracelet.SBApplication;

import java.util.Calendar;

public class SleepTimePickerFragment extends DialogFragment {
    public static final String TAG = SleepTimePickerFragment.class.getSimpleName();
    int timeFlag;
    Calendar calendar;


    public static SleepTimePickerFragmentBuilder newBuilder() {
        return new SleepTimePickerFragmentBuilder();
    }

    @Override
      public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        timeFlag = args.getInt("TimeFlag");
        long timeInMillis = args.getLong("Time");
        // The calendar keeps the date, seconds and milliseconds of the passed time; only hour and
        // minute change after picking.
        calendar =  SBApplication.getCurrentCalendar();
        calendar.setTimeInMillis(timeInMillis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute= calendar.get(Calendar.MINUTE);
        // The false argument selects 12-hour AM/PM display.
        return new TimePickerDialog(getActivity(), new SleepTimeSetListener(this),  hour, minute, false);
      }
}
