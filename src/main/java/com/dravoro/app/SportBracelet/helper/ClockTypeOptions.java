/*
 * Builds the clock type list from two clock face drawable ids, as strings, each added with code
 * "0" or "1" by index.
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class ClockTypeOptions {
	private String[] clockTypeValues = {
		String.valueOf(R.drawable.clock_type_1),
		String.valueOf(R.drawable.clock_type_2)
	};
	private String[] clockTypeKeys = {
		"0",
		"1"
	};
	
	public StringKeyValueList buildOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Keys share the values' index, so both arrays must grow together.
		for (int i = 0; i < clockTypeValues.length; i++) {
			list.add(clockTypeValues[i], clockTypeKeys[i]);
		}
		return list;
	}

}
