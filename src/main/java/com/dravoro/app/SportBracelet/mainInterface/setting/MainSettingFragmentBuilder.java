/*
 * Creates a MainSettingFragment with an empty argument bundle. The package-private constructor
 * means callers outside this package reach it through MainSettingFragment.newInstance.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;

public class MainSettingFragmentBuilder {
	private Bundle bundle;
	
	MainSettingFragmentBuilder() {
		bundle = new Bundle();
	}
	
	public MainSettingBase build() {
		MainSettingBase fragment = new MainSettingFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
