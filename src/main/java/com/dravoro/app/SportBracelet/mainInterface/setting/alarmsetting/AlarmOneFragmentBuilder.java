/*
 * Builds an AlarmOneFragment whose arguments carry the alarm id under "LogID", the key loadData
 * reads. An id of 65535 requests a new alarm.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.os.Bundle;

public class AlarmOneFragmentBuilder{
	private Bundle args = new Bundle();
	
	AlarmOneFragmentBuilder(){
		
	}
	
	public AlarmOneFragmentBuilder setAlarmId(long alarmNumber){
		args.putLong("LogID", alarmNumber);
		return this;
	}
	
	public AlarmOneBaseFragment build(){
		AlarmOneBaseFragment fragment = new AlarmOneFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
