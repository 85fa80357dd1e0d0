/*
 * Static accessors over one private SharedPreferences file, holding the account name and the
 * logged-in, pending-upload and device-bound flags. Each setter commits synchronously, so the
 * value is on disk when it returns. Each read fetches the file again through SBApplication's
 * instance, which must already exist.
 */
package com.dravoro.app.SportBracelet;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account: its name and whether the user stays logged in.
 */
public class AccountSettings {

	/**
	 * SessionUtil's list of files to clear leaves this name out, so the account and its flags
	 * survive clearSession.
	 */
	static final String NAME = "account_settings";

	private static SharedPreferences prefs() {
		return SBApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The account name, or null when none was stored.
	 */
	public static String getAccount() {
		return prefs().getString("account", null);
	}

	public static void setAccount(String account) {
		prefs().edit().putString("account", account).commit();
	}

	/**
	 * The account name the server knows the user by.
	 */
	public static String getUserId() {
		// Reads the same stored value as getAccount, so it is null until setAccount has run.
		return getAccount();
	}

	public static boolean isLoggedIn() {
		return prefs().getBoolean("logged_in", false);
	}

	public static void setLoggedIn(boolean loggedIn) {
		prefs().edit().putBoolean("logged_in", loggedIn).commit();
	}

	/**
	 * Whether stored data still waits to be uploaded.
	 */
	public static boolean isStoredDataPending() {
		return prefs().getBoolean("stored_data_pending", false);
	}

	public static void setStoredDataPending(boolean pending) {
		prefs().edit().putBoolean("stored_data_pending", pending).commit();
	}

	public static void setDeviceBound(boolean bound) {
		prefs().edit().putBoolean("device_bound", bound).commit();
	}
}
