/*
 * Opens the time picker dialog for the edited alarm, after storing the alarm's current time in
 * AppPrefs.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.TimePickerDialogFragment;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener{
	final AlarmOneBaseFragment fragment;
	
	TimePickerClickListener(AlarmOneBaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fragment.alarm.getAlarmTime());
		// create() passes the dialog no arguments, so this preference is the only place the alarm
		// time is put before the dialog shows.
		AppPrefs.setAlarmTime(calendar.getTimeInMillis());
		 
		// The clicked view's context must be a FragmentActivity, or this cast throws
		// ClassCastException.
		FragmentTransaction ft = ((FragmentActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
		ft.setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		TimePickerDialogFragment.getFactory().create().show(ft, TimePickerDialogFragment.TAG);
	}
}
