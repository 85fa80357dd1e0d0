/*
 * Each test drives the real activities under Robolectric against a Bracelet built with ADDRESS and
 * KEY and powered on in setup, plus a local SoapServer when the cloud is needed. Setup first wipes
 * the static state in the scanner, SBApplication and the two shared sync tasks. Background BLE
 * work runs on its own threads, so every wait goes through waitFor, which alternates main-looper
 * time with real sleeps until a condition holds.
 */
package com.dravoro.app.SportBracelet.BLE;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.MatchKeyPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.cloud.soap.ExecuteRequestTask;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.app.SportBracelet.main.MainActivity;
import com.dravoro.app.SportBracelet.sync.SyncManager;
import com.dravoro.app.SportBracelet.sync.SyncTask;
import com.dravoro.stubs.soap.SoapServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.bracelet.Bracelet;

/** Pairing, the automatic connect with a full sync, and the settings sync, against the bracelet stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BraceletLinkTest {
	private static final String ADDRESS = "00:1A:7D:DA:71:13";
	/**
	 * The same key goes into the Bracelet and into what the app types or stores, so pairing and
	 * reconnecting succeed; the pairing test shows that another key is refused.
	 */
	private static final int KEY = 4321;

	private Application app;
	private Bracelet bracelet;
	private SoapServer server;

	@Before
	public void phoneWithBluetoothOn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		// the scanner, the sync tasks and the app's statics outlive the application Robolectric makes per test
		Field scanner = BleScanner.class.getDeclaredField("instance");
		// The private static singleton is nulled by reflection, so no scanner from an earlier test
		// is reused.
		scanner.setAccessible(true);
		scanner.set(null, null);
		SBApplication.releaseBleManager();
		SBApplication.setPropertyNotifier(null);
		// Both tasks are singletons from SyncManager and their pending map and running flag are
		// private, so reflection empties the map and clears the flag; each test's sync then finds
		// no pending requests and a task that is not running.
		for (SyncTask task : new SyncTask[] {SyncManager.getBodyInfoSync(), SyncManager.getSportRecordSync()}) {
			Field pending = SyncTask.class.getDeclaredField("pendingRequests");
			pending.setAccessible(true);
			((SparseIntArray) pending.get(task)).clear();
			Field running = SyncTask.class.getDeclaredField("running");
			running.setAccessible(true);
			running.setBoolean(task, false);
		}
		bracelet = new Bracelet(ADDRESS, KEY);
		bracelet.powerOn();
	}

	@After
	public void tearDown() {
		bracelet.powerOff();
		if (server != null) {
			server.stop();
			ExecuteRequestTask.setServerUrl(null);
		}
	}

	@Test
	public void pairingWithTheShownKeyBindsTheBraceletAndAWrongKeyIsRefused() throws Exception {
		// With this extra the launcher goes to pairing; the wait below sees the keyboard open once
		// the key can be typed.
		Intent intent = new Intent(app, LuncherActivity.class).putExtra("com.fitbit.profile.ui.LogInActivity.MATCH_KEY", true);
		LuncherActivity activity = Robolectric.buildActivity(LuncherActivity.class, intent).setup().get();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// scan, connect, handshake: the keyboard opens for the key
		waitFor(() -> shadowOf(keyboard).isSoftInputVisible());

		// The wrong key is tried first, on the same activity as the right one, so the test proves
		// that a refused key leaves the page ready for a retry.
		submitKey(activity, "9876");
		waitFor(() -> {
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a null title into the text null, which fails the match instead
			// of throwing.
			return shown != null && "Error Match Key".equals(String.valueOf(shadowOf(shown).getTitle()));
		});
		assertFalse(bracelet.isBound());
		assertEquals("", AppPrefs.getDeviceAddress());
		// the waiting dialog is gone, so the key can be typed again
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			// Dismissed dialogs and dialogs without the wait_hint view pass; only a waiting dialog
			// that is still showing fails.
			assertFalse(shown.isShowing() && shown.findViewById(R.id.wait_hint) != null);
		}

		submitKey(activity, String.valueOf(KEY));
		waitFor(() -> activity.isFinishing());
		// Pins the exact result code the page leaves on success.
		assertEquals(8193, shadowOf(activity).getResultCode());
		assertTrue(bracelet.isBound());
		// Compared ignoring case, since the app may store the address in lowercase, as
		// StatusPacket does in BraceletPacketTest.
		assertTrue(ADDRESS.equalsIgnoreCase(AppPrefs.getDeviceAddress()));
		// SyncSettings.getMatchKey reads the value MatchKeyPrefs writes, as PreferencesTest shows.
		assertEquals(KEY, SyncSettings.getMatchKey());
		// time, goals, profile and alarms went over before the page closed
		assertTrue(bracelet.isClockSet());
		assertNotNull(bracelet.getGoals());
		assertNotNull(bracelet.getProfile());
		assertNotNull(bracelet.getAlarms());
	}

	@Test
	public void automaticConnectThenFullSyncStoresTheBraceletsRecords() throws Exception {
		// The local server must hold an account, because the day totals checked below come back
		// from the cloud.
		signInOnCloud("walker@example.com");
		GoalEntity goals = DataManager.getInstance().getGoalDao().getEntity();
		// The 9500-step goal is read back from the bracelet after the sync, which proves that
		// goals also go over in the full sync.
		goals.setSteps(9500);
		DataManager.getInstance().getGoalDao().save(goals);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		yesterday.set(Calendar.HOUR_OF_DAY, 9);
		yesterday.set(Calendar.MINUTE, 0);
		// Yesterday gets 200 steps at 9:00, 100 at 9:30 and, with the minute still 30, 150 at
		// 18:30; today gets 40. So the day total is 200 + 100 + 150 = 450, hour 9's row is 300 and
		// the real-time reading is 40.
		bracelet.walk(yesterday, 200);
		yesterday.set(Calendar.MINUTE, 30);
		bracelet.walk(yesterday, 100);
		// Cloned while still at 9:30, before yesterday moves to 18:30, so it later finds the hour
		// 9 row.
		Calendar nine = (Calendar) yesterday.clone();
		yesterday.set(Calendar.HOUR_OF_DAY, 18);
		bracelet.walk(yesterday, 150);
		bracelet.walk(Calendar.getInstance(), 40);
		// Sleep starts at 23:00 yesterday and lasts 450 minutes, ending at 06:30 today; that
		// length is the sleep time asserted below.
		Calendar asleep = (Calendar) yesterday.clone();
		asleep.set(Calendar.HOUR_OF_DAY, 23);
		asleep.set(Calendar.MINUTE, 0);
		Calendar awake = (Calendar) asleep.clone();
		awake.add(Calendar.MINUTE, 450);
		bracelet.sleep(asleep, awake);

		// auto-sync is on: once linked, the app syncs by itself
		MainActivity main = startMainScreen();
		Date day = yesterday.getTime();
		// Waits only for a row with some steps; the exact total is asserted once, right after.
		waitFor(() -> {
			DailySportsStatus stored = DataManager.getInstance().getSportInfoDao().getDailySportInfo(day);
			return stored != null && stored.getSteps().longValue() > 0;
		});
		// the day's quarter hours went up to the cloud, whose day total came back into the store;
		// the hour's row holds all of its quarters
		assertEquals(450L, DataManager.getInstance().getSportInfoDao().getDailySportInfo(day).getSteps().longValue());
		assertEquals(300L, DataManager.getInstance().getSportInfoDao().getSportInfo(1, nine).getSteps().longValue());
		// Queried with today's date, the log must hold exactly the one night, which began
		// yesterday.
		List<SleepLogEntry> sleep = DataManager.getInstance().getSleepLogRepository().getLogList(Calendar.getInstance());
		assertEquals(1, sleep.size());
		// Both sides are cut to whole minutes because asleep still carries the seconds and
		// milliseconds Calendar.getInstance gave it.
		assertEquals(asleep.getTimeInMillis() / 60000, sleep.get(0).getStartTime().getTime() / 60000);
		assertEquals(450L, sleep.get(0).getSleepTime().longValue());
		assertEquals(40L, DataManager.getInstance().getSportInfoDao().getRealTimeInfo().getSteps().longValue());
		// the phone's goals and profile went over too
		byte[] sent = bracelet.getGoals();
		// Low byte first: 9500 is 0x251C, sent as 0x1C then 0x25; the 0xFF masks stop the signed
		// bytes from sign-extending.
		assertEquals(9500, (sent[0] & 0xFF) | (sent[1] & 0xFF) << 8);
		assertNotNull(bracelet.getProfile());
		// yesterday's page, built before the sync, shows the day's steps
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_info_list_pager);
		pager.setCurrentItem(13);
		// Three seconds of looper time let the newly current page attach and lay out its list
		// before its views are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 13);
		View card = ((ListView) page.getView().findViewById(R.id.dashboard_list)).getChildAt(0);
		View counter = ((ViewGroup) card.findViewById(R.id.sport_info_data)).getChildAt(0);
		// showNumber is private on the counter view, so it is read by reflection and compared as a
		// String.
		Field number = counter.getClass().getDeclaredField("showNumber");
		number.setAccessible(true);
		assertEquals("450", number.get(counter));
	}

	@Test
	public void settingsSyncLeavesTimeGoalsProfileAndAlarmsOnTheBracelet() throws Exception {
		GoalEntity goals = DataManager.getInstance().getGoalDao().getEntity();
		goals.setSteps(12000);
		DataManager.getInstance().getGoalDao().save(goals);
		Calendar seven = Calendar.getInstance();
		seven.set(Calendar.HOUR_OF_DAY, 7);
		seven.set(Calendar.MINUTE, 30);
		// An enabled alarm at 7:30; the first four-byte slot of the block asserted below carries
		// its 0x3E, 7 and 30, and the three empty slots are 0xFF followed by zeros.
		DataManager.getInstance().getAlarmDao().add(new AlarmClockRecord(null, true, 0x3E, seven.getTime(), 1, 0, seven.getTime()));
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		bracelet.walk(yesterday, 300);
		// Turned off before the main screen starts, so the only sync in this test is the one fired
		// below.
		SyncSettings.setAutoSync(false);

		startMainScreen();
		// Starts the sync through the static property notifier rather than the UI; the wait then
		// lasts until alarms and profile have arrived.
		SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null, "start_sync_only_set");
		waitFor(() -> bracelet.getAlarms() != null && bracelet.getProfile() != null);
		// The bracelet clock must be within 5 s of the phone's, which leaves room for the time
		// spent waiting.
		assertTrue(Math.abs(bracelet.now().getTimeInMillis() - System.currentTimeMillis()) < 5000);
		byte[] sent = bracelet.getGoals();
		assertEquals(12000, (sent[0] & 0xFF) | (sent[1] & 0xFF) << 8);
		assertArrayEquals(new byte[] {1, 0x3E, 7, 30, (byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0, 0, 0},
				bracelet.getAlarms());
		// The flag starts set on fresh preferences, per PreferencesTest, so this proves that
		// sending the alarms cleared it.
		assertFalse(SyncSettings.needsAlarmSync());
		// with auto-sync off the bracelet's records stay on it
		assertNull(DataManager.getInstance().getSportInfoDao().getSportInfo(1, yesterday));
	}

	@Test
	public void bluetoothOffAtStartIsTurnedOnBeforeTheConnect() throws Exception {
		// isEnabled is read after startMainScreen has already waited for a connection, so
		// Bluetooth had to be on before the connect.
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(false);
		startMainScreen();
		assertTrue(adapter.isEnabled());
	}

	/** A bracelet paired before; the main screen starts its BLE manager, which connects by itself. */
	private static MainActivity startMainScreen() throws Exception {
		AppPrefs.setDeviceAddress(ADDRESS);
		MatchKeyPrefs.setMatchKey(KEY);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Returns once connected with no sync running; tests that expect a sync still wait for its
		// results themselves.
		waitFor(() -> SBApplication.getBleManager().isConnected() && !SBApplication.getBleManager().isSyncing());
		return main;
	}

	private void signInOnCloud(String name) throws Exception {
		// The server's actual port is read back with getPort and put into the URL the SOAP calls
		// use; no outbox file is given.
		server = new SoapServer(0, null);
		server.start();
		ExecuteRequestTask.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
		Object[] reply = new Object[1];
		WristbandSoapClient client = new WristbandSoapClient();
		// A one-element array is used because the lambda can only capture effectively final
		// locals; waitFor polls it for the reply.
		client.setListener((uid, result) -> reply[0] = result);
		client.registerAccount(name, "pw1");
		waitFor(() -> reply[0] != null);
		AccountSettings.setAccount(name);
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setAccount(name);
		DataManager.getInstance().getUserProfileDao().save(profile);
	}

	/**
	 * Puts one character of key in each of the four boxes, so key needs at least four characters;
	 * a shorter one throws StringIndexOutOfBoundsException before the button is clicked.
	 */
	private static void submitKey(Activity activity, String key) {
		int[] fields = {R.id.set_matchkey_firstedit, R.id.set_matchkey_secondedit, R.id.set_matchkey_thirdedit,
				R.id.set_matchkey_fourthedit};
		for (int i = 0; i < 4; i++) {
			((EditText) activity.findViewById(fields[i])).setText(key.substring(i, i + 1));
		}
		activity.findViewById(R.id.set_matchkey_button).performClick();
	}

	/** Lets the main looper and the BLE threads run until the condition holds (30 s at most). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// A 30 s deadline, checked only after the condition was false; fail throws AssertionError,
		// which ends the loop.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Each round gives 20 ms of looper time for posted main-thread work and 20 ms of real
			// sleep for the BLE threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}
}
