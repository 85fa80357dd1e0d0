/*
 * Receives the time picked in TimePickerDialogFragment and dismisses the dialog. It turns the hour
 * and minute into a timestamp on today's date and stores it as the alarm time in AppPrefs. It then
 * passes the same value to the hosting AlarmOneSettingActivity to reload.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting.AlarmOneSettingActivity;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final TimePickerDialogFragment dialog;
    TimeSetListener(TimePickerDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute){
        dialog.dismiss();
        // The calendar starts at the current moment; hour and minute are replaced and seconds
        // cleared. Picking 07:30 at 14:05:12 gives today at 07:30:00.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, minute);
        // HOUR_OF_DAY takes 0 to 23, matching the picker's hourOfDay even though the dialog is
        // shown in 12-hour mode.
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        AppPrefs.setAlarmTime(cal.getTimeInMillis());
        ((AlarmOneSettingActivity)this.dialog.getActivity()).loadAlarm(cal.getTimeInMillis());
    }
}
