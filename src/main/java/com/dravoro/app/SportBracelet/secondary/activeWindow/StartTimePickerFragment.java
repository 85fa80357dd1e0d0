/*
 * Shows a time picker that opens on the hour and minute of a time passed in through the arguments.
 * onCreateDialog reads the flag and the time, keeps the calendar in a field and wires up
 * StartTimeSetListener. That listener later updates the calendar and returns it, with the flag, to
 * EditorActiveLogActivity.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dravoro.app.SportBracelet.SBApplication;

import java.util.Calendar;

/**
 * Time picker dialog set up from builder arguments. Create it through builder() so the arguments
 * bundle exists.
 */
public class StartTimePickerFragment extends DialogFragment {
	
	public static final String TAG = StartTimePickerFragment.class.getSimpleName();
	
	public static StartTimePickerFragmentBuilder builder() {
		
		return new StartTimePickerFragmentBuilder();
		
	}

	/**
	 * Comes from the arguments and is handed back unchanged with the picked time.
	 */
	int timeFlag;
	
	/**
	 * Shared with StartTimeSetListener, which changes only its hour and minute, so the date of the
	 * passed time is kept.
	 */
	Calendar calendar;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		// Null unless arguments were set, as the builder always does.
		Bundle args = getArguments();
		
		timeFlag = args.getInt("TimeFlag");
		// A missing "Time" reads as 0, which is the epoch.
		long time = args.getLong("Time");
		
		// The picker opens on the hour and minute of the stored instant, read in the calendar from
		// SBApplication.getCurrentCalendar().
		calendar = SBApplication.getCurrentCalendar();
		calendar.setTimeInMillis(time);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		// false asks for the 12-hour display with AM/PM.
		return new TimePickerDialog(
				getActivity(),
				new StartTimeSetListener(this),
				hour,
				minute,
				false);
		
	}
	
}
