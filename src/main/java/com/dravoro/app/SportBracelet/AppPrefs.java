/*
 * Static getters and setters over the private preferences file NAME, each setter committing
 * synchronously. Keys never written get defaults: 0 for card order, sync time and battery, "" for
 * address and stored data, true for the first weight sync, the current time for the alarm, and the
 * app name for the title. SessionUtil clears the whole file when another account signs in, so
 * every value goes back to its default.
 */
package com.dravoro.app.SportBracelet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-account app state: the dashboard card order, the wristband's address, battery, title and
 * the last sync time.
 */
public class AppPrefs {

	/**
	 * Package-visible so SessionUtil can clear this file by name.
	 */
	static final String NAME = "app_prefs";

	private static SharedPreferences prefs() {
		return SBApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * One decimal digit per card type; 0 when no order was stored.
	 */
	public static long getCardOrder() {
		return prefs().getLong("card_order", 0L);
	}

	public static void setCardOrder(long order) {
		prefs().edit().putLong("card_order", order).commit();
	}

	public static long getLastSyncTime() {
		return prefs().getLong("last_sync_time", 0L);
	}

	public static void setLastSyncTime(long time) {
		prefs().edit().putLong("last_sync_time", time).commit();
	}

	public static int getBattery() {
		return prefs().getInt("battery", 0);
	}

	public static void setBatteryLevel(byte level) {
		// The byte is widened to int before it is stored, and getBattery returns that int.
		prefs().edit().putInt("battery", level).commit();
	}

	/**
	 * The address of the wristband that was found and bound; "" when none.
	 */
	public static String getDeviceAddress() {
		return prefs().getString("device_address", "");
	}

	public static void setDeviceAddress(String address) {
		prefs().edit().putString("device_address", address).commit();
	}

	public static long getAlarmTime() {
		// With no alarm stored, the default is computed at call time, so each call returns a later
		// instant until setAlarmTime runs.
		return prefs().getLong("alarm_time", SBApplication.getCurrentCalendar().getTimeInMillis());
	}

	public static void setAlarmTime(long time) {
		prefs().edit().putLong("alarm_time", time).commit();
	}

	public static boolean isFirstWeightSync() {
		// Defaults to true, so the weight sync counts as a first one until a caller stores false.
		return prefs().getBoolean("first_weight_sync", true);
	}

	public static void setFirstWeightSync(boolean first) {
		prefs().edit().putBoolean("first_weight_sync", first).commit();
	}

	public static String getStoredData() {
		return prefs().getString("stored_data", "");
	}

	/**
	 * The wristband's factory info (its name), shown as the main screen's title; the app name
	 * until the wristband has told it.
	 */
	public static String getTitle() {
		// The default is resolved from resources on every call, so it follows the current locale
		// until setFactoryInfo stores a value.
		return prefs().getString("factory_info", SBApplication.getInstance().getString(R.string.app_name));
	}

	public static void setFactoryInfo(String info) {
		prefs().edit().putString("factory_info", info).commit();
	}

	public static void setKey(int key) {
		prefs().edit().putInt("key", key).commit();
	}

	public static void saveDeviceHardware(String hardware) {
		prefs().edit().putString("device_hardware", hardware).commit();
	}

	public static void setUserInfoUpdateTime(long time) {
		prefs().edit().putLong("user_info_update_time", time).commit();
	}
}
