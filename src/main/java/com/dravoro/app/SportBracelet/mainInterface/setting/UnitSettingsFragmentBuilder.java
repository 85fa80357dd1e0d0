/*
 * Builds a UnitSettingsFragment with an empty argument bundle. The constructor is package-private,
 * so outside callers go through UnitSettingsFragment.newBuilder.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;

public class UnitSettingsFragmentBuilder {
	
	private Bundle arguments;
	
	UnitSettingsFragmentBuilder() {
		arguments = new Bundle();
	}
	
	public UnitSettingsBase build() {
		UnitSettingsBase fragment = new UnitSettingsFragment();
	  fragment.setArguments(arguments);
	  return fragment;
	}
}
