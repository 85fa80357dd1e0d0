/*
 * Writes the checkbox state into the status of the fragment's alarm on every change.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.widget.CompoundButton;

/**
 * Bound to the enabled checkbox: checked sets status 1, unchecked sets 2.
 */
class EnabledSwitchListener implements CompoundButton.OnCheckedChangeListener{
	final AlarmOneBaseFragment fragment;
	
	EnabledSwitchListener(AlarmOneBaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		// The alarm is read through the fragment at each change, so an alarm object swapped into
		// the fragment receives the new status.
		if(isChecked){
			fragment.alarm.setStatus(Integer.valueOf(1));
		}else {
			fragment.alarm.setStatus(Integer.valueOf(2));
		}
	}
}
