package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dravoro.app.SportBracelet.AppPrefs;

import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment{
    public static final String TAG = TimePickerDialogFragment.class.getSimpleName();

    /**
     * Constructor of the returned factory is package-private; each create() makes a fresh
     * fragment.
     */
    public static TimePickerDialogFactory getFactory(){
        return new TimePickerDialogFactory();
    }

    public Dialog onCreateDialog(Bundle state){
        long time = AppPrefs.getAlarmTime();
        Calendar cal = Calendar.getInstance();
        // Hour and minute are read in the default time zone. The final false argument asks the
        // picker for 12-hour display.
        cal.setTimeInMillis(time);
        // Get the hour and minute from the current Alarm time
        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        // Make a new time picker dialog and return it
        return new TimePickerDialog(getActivity(), new TimeSetListener(this), hour, minute, false);
    }
}
