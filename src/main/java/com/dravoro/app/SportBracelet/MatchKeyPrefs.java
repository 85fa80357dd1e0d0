/*
 * Writes the match key into the SyncSettings file under MATCH_KEY, so clearSession clears it along
 * with that file.
 */
package com.dravoro.app.SportBracelet;

/**
 * Stores the key the wristband was paired with; SyncSettings.getMatchKey reads it back for
 * reconnects.
 */
public class MatchKeyPrefs {

	public static void setMatchKey(long key) {
		SyncSettings.prefs().edit().putLong(SyncSettings.MATCH_KEY, key).commit();
	}
}
