/*
 * Builds the main item option list: the step, distance, calory, floor and active names, each added
 * with its position as a code, "0" to "4".
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class MainItemOptions {
	private String[] mainItemNames = new String[] {
		ResourcesHolder.getResources().getString(R.string.main_ui_step_name),
		ResourcesHolder.getResources().getString(R.string.main_ui_distance_name),
		ResourcesHolder.getResources().getString(R.string.main_ui_calory_name),
		ResourcesHolder.getResources().getString(R.string.main_ui_floor_name),
		ResourcesHolder.getResources().getString(R.string.main_ui_active_name),
	};
	private String[] mainItemCodes = new String[] {
		"0", "1", "2", "3", "4"
	};
	
	public StringKeyValueList buildOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Codes share the names' index, so a new name needs a new code; labels are read when the
		// instance is built.
		for (int i = 0, len = mainItemNames.length; i < len; i++) {
			list.add(mainItemNames[i], mainItemCodes[i]);
		}
		return list;
	}
}
