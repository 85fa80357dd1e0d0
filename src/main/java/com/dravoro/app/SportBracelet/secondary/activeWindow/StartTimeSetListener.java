/*
 * Receives the picked time from the dialog built in StartTimePickerFragment and passes it on with
 * the fragment's flag; the host must be an EditorActiveLogActivity.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Listener for StartTimePickerFragment. It writes the picked hour and minute into the fragment's
 * calendar and forwards it to the host.
 */
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	/**
	 * The same fragment whose calendar and timeFlag this listener reads.
	 */
	final StartTimePickerFragment fragment;

	StartTimeSetListener(StartTimePickerFragment fragment) {
		
		this.fragment = fragment;
		
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		
		// The dialog is dismissed before the calendar is updated.
		fragment.dismiss();
		
		// Date and seconds are kept; only hour and minute are replaced.
		fragment.calendar.set(Calendar.HOUR_OF_DAY, hour);
		// Example: a stored 07:45 picked as 9:05 becomes 09:05 on the same day.
		fragment.calendar.set(Calendar.MINUTE, minute);
		
		((EditorActiveLogActivity) fragment.getActivity())
				.forwardPickedTime(fragment.timeFlag, fragment.calendar);
		
	}

}
