/*
 * Keeps the repeat checkbox, the visibility of the day-selection layout and the alarm's repeat
 * flag in step. saveAlarm later turns that flag into the 0x80 bit of the day mask.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.view.View;
import android.widget.CompoundButton;

class RepeatToggleListener implements CompoundButton.OnCheckedChangeListener{
	final AlarmOneBaseFragment fragment;
	
	RepeatToggleListener(AlarmOneBaseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			fragment.repeatLayout.setVisibility(View.VISIBLE);
		} else{
			fragment.repeatLayout.setVisibility(View.GONE);
		}
		fragment.alarm.setIsRepeat(Boolean.valueOf(isChecked));
		}
}
