/*
 * Builds an AlarmListFragment with an empty arguments bundle. The constructor is package-private,
 * so code outside the package goes through AlarmListFragment.builder().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.os.Bundle;

public class AlarmListFragmentBuilder {
	private Bundle args = new Bundle();
	
	AlarmListFragmentBuilder(){}
	
	public AlarmListBaseFragment build(){
		AlarmListBaseFragment fragment = new AlarmListFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
