/*
 * Keeps the water unit code in its own preferences file, and two static counters that live only in
 * memory.
 */
package com.dravoro.app.SportBracelet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The water unit code ("0", "1" or "2"), and the progress counters of a running wristband sync.
 */
public class UnitSettings {

	static final String NAME = "unit_settings";

	/** Records the running sync expects in all. */
	public static int syncTotal;

	/** Records the running sync has received so far. */
	public static int syncProgress;

	private static SharedPreferences prefs() {
		return SBApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getWaterUnitCode() {
		// Defaults to "0" when nothing is stored; setUnitCode stores any string without checking
		// it.
		return prefs().getString("water_unit", "0");
	}

	public static void setUnitCode(String code) {
		prefs().edit().putString("water_unit", code).commit();
	}
}
