/*
 * Stores the picked hour and minute in the picker fragment's shared Calendar and forwards that
 * Calendar, tagged with the fragment's flag, to the hosting editor activity after closing the
 * picker.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class ActiveLogTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final TimePickerFragment fragment;

	ActiveLogTimeSetListener(TimePickerFragment fragment) {
		
		this.fragment = fragment;
		
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		
		fragment.dismiss();
		
		// Only hour and minute change; the date fields already in the Calendar stay as they were.
		fragment.time.set(Calendar.HOUR_OF_DAY, hour);
		fragment.time.set(Calendar.MINUTE, minute);
		
		((EditorActiveLogActivity) fragment.getActivity())
				.forwardPickedTime(fragment.timeFlag, fragment.time);
		
	}

}
