/*
 * Clears the app, sync and unit preference files in turn, each with a synchronous commit; the
 * account file is left as it is.
 */
package com.dravoro.app.SportBracelet;

import android.content.Context;

/**
 * Forgets the previous account's preferences when another account signs in.
 */
public class SessionUtil {

	public static void clearSession() {
		String[] names = { AppPrefs.NAME, SyncSettings.NAME, UnitSettings.NAME };
		for (String name : names) {
			SBApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
		}
	}
}
