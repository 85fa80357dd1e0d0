/*
 * Creates a DeviceSettingFragment with an empty argument bundle. The package-private constructor
 * means callers outside this package reach it through DeviceSettingFragment.newInstance.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;

public class DeviceSettingFragmentBuilder {
	private Bundle bundle;
	
	DeviceSettingFragmentBuilder() {
		bundle = new Bundle();
	}
	
	public DeviceSettingBase build() {
		DeviceSettingBase fragment = new DeviceSettingFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
