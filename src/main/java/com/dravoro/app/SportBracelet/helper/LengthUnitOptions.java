/*
 * Builds length unit option lists, one with full names and one with short labels, pairing each
 * with the code at the same index: the feet entry gets "1" and the metric entry "0". Labels are
 * read through ResourcesHolder when an instance is created.
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class LengthUnitOptions {
	private String[] lengthUnitNames = new String[] {
		ResourcesHolder.getResources().getString(R.string.unit_length_feet),
		ResourcesHolder.getResources().getString(R.string.unit_length_km)
	};
	private String[] lengthShortNames = new String[] {
			ResourcesHolder.getResources().getString(R.string.unit_length_feet_short),
			ResourcesHolder.getResources().getString(R.string.unit_length_cm_short)
	};
	// 0代表cm，也就是公制  1代表feet
	private String[] lengthUnitCodes = new String[] {
		"1",
		"0"
	};
	
	public StringKeyValueList buildLongOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Codes share the names' index, so both arrays must stay the same length.
		for (int i = 0, len = lengthUnitNames.length; i < len; i++) {
			list.add(lengthUnitNames[i], lengthUnitCodes[i]);
		}
		return list;
	}
	
	public StringKeyValueList buildShortOptions() {
		StringKeyValueList list = new StringKeyValueList();
		for (int i = 0, len = lengthShortNames.length; i < len; i++) {
			list.add(lengthShortNames[i], lengthUnitCodes[i]);
		}
		return list;
	}
}
