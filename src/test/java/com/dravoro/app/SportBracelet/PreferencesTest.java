/*
 * Checks that the settings classes share stored values across their differently named getters and
 * setters, that the four sync flags start set, and which values SessionUtil.clearSession resets.
 * Each test relies on the fresh preferences Robolectric gives every test.
 */
package com.dravoro.app.SportBracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void valuesWrittenUnderOneNameAreReadUnderTheOther() {
		AppPrefs.setBatteryLevel((byte) 80);
		assertEquals(80, AppPrefs.getBattery());

		// With no factory info stored the title falls back to the app name; once factory info is
		// set, it becomes the title.
		assertEquals(SBApplication.getInstance().getString(R.string.app_name), AppPrefs.getTitle());
		AppPrefs.setFactoryInfo("SB-100");
		assertEquals("SB-100", AppPrefs.getTitle());

		MatchKeyPrefs.setMatchKey(1234L);
		// BraceletLinkTest relies on this when it reads the paired key through SyncSettings.
		assertEquals(1234L, SyncSettings.getMatchKey());

		AccountSettings.setStoredDataPending(true);
		assertTrue(AccountSettings.isStoredDataPending());

		AccountSettings.setAccount("runner@example.com");
		assertEquals("runner@example.com", AccountSettings.getUserId());
	}

	@Test
	public void syncFlagsStartSetAndStayClearedOnceSent() {
		// All four flags read true before anything was written.
		assertTrue(SyncSettings.isSettingsChanged());
		assertTrue(SyncSettings.needsAlarmSync());
		assertTrue(SyncSettings.needsTimeSync());
		assertTrue(SyncSettings.needsBraceletInfoSync());

		SyncSettings.setSettingsChanged(false);
		SyncSettings.setAlarmNeedSync(false);
		SyncSettings.setTimeNeedSync(false);
		SyncSettings.setBraceletInfoNeedSync(false);

		assertFalse(SyncSettings.isSettingsChanged());
		assertFalse(SyncSettings.needsAlarmSync());
		assertFalse(SyncSettings.needsTimeSync());
		assertFalse(SyncSettings.needsBraceletInfoSync());

		// A cleared flag can be set again, so the flags are not one-shot.
		SyncSettings.setSettingsChanged(true);
		assertTrue(SyncSettings.isSettingsChanged());
	}

	@Test
	public void clearSessionForgetsTheDeviceButKeepsTheAccount() {
		AccountSettings.setAccount("runner@example.com");
		AccountSettings.setLoggedIn(true);
		AppPrefs.setDeviceAddress("00:11:22:33:44:55");
		AppPrefs.setCardOrder(321L);
		MatchKeyPrefs.setMatchKey(1234L);
		UnitSettings.setUnitCode("2");

		// Device-related values fall back to empty, 0 or "0", while the account and the logged-in
		// flag survive.
		SessionUtil.clearSession();

		assertEquals("", AppPrefs.getDeviceAddress());
		assertEquals(0L, AppPrefs.getCardOrder());
		assertEquals(0L, SyncSettings.getMatchKey());
		assertEquals("0", UnitSettings.getWaterUnitCode());
		assertEquals("runner@example.com", AccountSettings.getAccount());
		assertTrue(AccountSettings.isLoggedIn());
	}
}
