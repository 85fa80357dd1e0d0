/*
 * Starts StartSleepActivity with request code 10, passing the current time cut to the whole minute
 * as "StartTime". StartSleepFragment reads that extra and AwakeClickListener returns it.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.view.View;

import com.dravoro.app.SportBracelet.SBApplication;

import java.util.Calendar;

class StartSleepClickListener implements View.OnClickListener {
	final SleepLogFragment fragment;
	StartSleepClickListener(SleepLogFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), StartSleepActivity.class);
    	Calendar calendar = SBApplication.getCurrentCalendar(); 
		// Zeroing seconds and milliseconds turns, for example, 23:14:37.512 into 23:14:00.000.
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
    	intent.putExtra("StartTime",  calendar.getTimeInMillis());
		fragment.startActivityForResult(intent, 10);
	}

}
