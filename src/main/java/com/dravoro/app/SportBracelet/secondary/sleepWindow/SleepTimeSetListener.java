/*
 * Applies the picked hour and minute to the picker fragment's calendar, then passes that calendar
 * and the fragment's time flag to EditorSleepLogActivity.onTimeSelected.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class SleepTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SleepTimePickerFragment fragment;
    SleepTimeSetListener(SleepTimePickerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        fragment.dismiss();
        fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fragment.calendar.set(Calendar.MINUTE, minute);

        ((EditorSleepLogActivity)fragment.getActivity()).onTimeSelected(fragment.timeFlag, fragment.calendar);
    }
}
