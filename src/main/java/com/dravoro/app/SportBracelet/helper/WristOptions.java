/*
 * Builds the wrist option list, pairing the not-strong-hand label with code "0" and the
 * strong-hand label with "1" by index.
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class WristOptions {
	private String[] wristNames = new String[] {
		ResourcesHolder.getResources().getString(R.string.setting_device_wrist_not_strong_hand),
		ResourcesHolder.getResources().getString(R.string.setting_device_wrist_strong_hand),
	};
	private String[] wristCodes = new String[] {
		"0",
		"1"
	};
	
	public StringKeyValueList buildOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Codes share the names' index, so both arrays must grow together.
		for (int i = 0, len = wristNames.length; i < len; i++) {
			list.add(wristNames[i], wristCodes[i]);
		}
		return list;
	}
}
