/*
 * Builds weight unit option lists with code "0" for kilograms and "1" for pounds: buildOptions
 * uses the full unit names, and buildShortOptions uses the kilogram string and the same pound
 * string.
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class WeightUnitOptions {
	private String[] weightUnitNames = new String[] {
			ResourcesHolder.getResources().getString(R.string.unit_weight_kg),
			ResourcesHolder.getResources().getString(R.string.unit_weight_pound)
	};
	private String[] weightShortNames = new String[] {
			ResourcesHolder.getResources().getString(R.string.kilogram),
			ResourcesHolder.getResources().getString(R.string.unit_weight_pound)
	};
	// 0代表kg  1代表pound
	private String[] weightUnitCodes = new String[] {
		"0",
		"1"
	};
	
	public StringKeyValueList buildOptions() {
		StringKeyValueList list = new StringKeyValueList();
		for (int i = 0, len = weightUnitNames.length; i < len; i++) {
			list.add(weightUnitNames[i], weightUnitCodes[i]);
		}
		return list;
	}

	public StringKeyValueList buildShortOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Short labels share the codes' index with the full names, so all three arrays must stay
		// aligned.
		for (int i = 0, len = weightShortNames.length; i < len; i++) {
			list.add(weightShortNames[i], weightUnitCodes[i]);
		}
		return list;
	}
}
