/*
 * Builds the water unit option list, pairing the ounce label with code "1" and the millilitre
 * label with "0" by array index.
 */
package com.dravoro.app.SportBracelet.helper;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

public class WaterUnitOptions {
	private String[] waterUnitNames = new String[] { 
			ResourcesHolder.getResources().getString(R.string.unit_water_oz),
			ResourcesHolder.getResources().getString(R.string.unit_water_ml),
	};
	
	String[] waterUnitCodes = {
		"1",
		"0"
	};
	
	public StringKeyValueList buildOptions() {
		StringKeyValueList list = new StringKeyValueList();
		// Codes share the names' index, so both arrays must grow together.
		for (int i = 0, len = waterUnitNames.length; i < len; i++) {
			list.add(waterUnitNames[i], waterUnitCodes[i]);
		}
		return list;
	}
}
