/*
 * Static accessors over the private file NAME, each committed synchronously. Each need flag
 * defaults to true, so after SessionUtil clears the file, the next sync sends everything again.
 * prefs and MATCH_KEY are package-visible so that MatchKeyPrefs writes the key into this same
 * file.
 */
package com.dravoro.app.SportBracelet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the next wristband sync must send, and the sync options. Each "needs" flag starts true, so
 * the first sync sends everything once.
 */
public class SyncSettings {

	static final String NAME = "sync_settings";

	static final String MATCH_KEY = "match_key";

	static SharedPreferences prefs() {
		return SBApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Goals or profile changed and must be sent.
	 */
	public static boolean isSettingsChanged() {
		return prefs().getBoolean("settings_changed", true);
	}

	public static void setSettingsChanged(boolean changed) {
		prefs().edit().putBoolean("settings_changed", changed).commit();
	}

	/**
	 * The alarms must be sent.
	 */
	public static boolean needsAlarmSync() {
		return prefs().getBoolean("alarm_need_sync", true);
	}

	public static void setAlarmNeedSync(boolean need) {
		prefs().edit().putBoolean("alarm_need_sync", need).commit();
	}

	/**
	 * The bracelet info must be sent.
	 */
	public static boolean needsBraceletInfoSync() {
		return prefs().getBoolean("bracelet_info_need_sync", true);
	}

	public static void setBraceletInfoNeedSync(boolean need) {
		prefs().edit().putBoolean("bracelet_info_need_sync", need).commit();
	}

	/**
	 * The clock must be set, and with it the alarms sent again in the new time.
	 */
	public static boolean needsTimeSync() {
		return prefs().getBoolean("time_need_sync", true);
	}

	public static void setTimeNeedSync(boolean need) {
		prefs().edit().putBoolean("time_need_sync", need).commit();
	}

	/**
	 * The match key the wristband was paired with, sent again on every reconnect; 0 when unset.
	 */
	public static long getMatchKey() {
		// A 0 here means no key, and that is also what a read returns after clearSession.
		return prefs().getLong(MATCH_KEY, 0L);
	}

	public static boolean isAutoSync() {
		// Auto sync, the automatic time zone and food sync all default to on.
		return prefs().getBoolean("auto_sync", true);
	}

	public static void setAutoSync(boolean autoSync) {
		prefs().edit().putBoolean("auto_sync", autoSync).commit();
	}

	public static boolean isAutoTimeZone() {
		return prefs().getBoolean("auto_time_zone", true);
	}

	public static void setAutoTimeZone(boolean auto) {
		prefs().edit().putBoolean("auto_time_zone", auto).commit();
	}

	public static boolean isFoodSyncEnabled() {
		// This class has no setter for food_sync; it only reads it.
		return prefs().getBoolean("food_sync", true);
	}
}
