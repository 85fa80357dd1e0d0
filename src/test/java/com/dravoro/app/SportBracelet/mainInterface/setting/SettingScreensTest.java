/*
 * Robolectric tests drive the bracelet app's settings screens by clicking list rows, dialog
 * options and menu items, then check what was stored through DataManager and the preference
 * classes and what was broadcast through the PropertyNotifier. The @Before method installs a fresh
 * notifier whose listener appends "name:value" strings to the sent list, so BLE requests can be
 * asserted as plain strings. Tests that need the bracelet call connectBracelet, which powers on a
 * simulated Bracelet and waits until a BleManager is connected and idle. Cloud tests first call
 * signInOnTheCloud, which starts a local SoapServer. The @After method powers off the simulated
 * devices, stops the server and clears the shared manager and notifier.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.MatchKeyPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;
import com.dravoro.app.SportBracelet.cloud.soap.ExecuteRequestTask;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.login.FirstLaunchFragment;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.app.SportBracelet.main.SettingActivity;
import com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting.AlarmMainSettingActivity;
import com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting.AlarmOneSettingActivity;
import com.dravoro.app.SportBracelet.util.PropertyNotifier;
import com.dravoro.stubs.soap.SoapServer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.bracelet.Bracelet;

/** The settings screens, driven from SettingActivity by clicks. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
	private static final String ADDRESS = "00:1A:7D:DA:71:13";
	private static final int KEY = 4321;

	/**
	 * Filled by the listener set up in phone(). A null new value appears as the text "null", which
	 * is why tests look for "ble_sync_over:null". Tests clear the list before the step they check,
	 * so messages from earlier steps cannot satisfy the assertion.
	 */
	private final List<String> sent = new ArrayList<String>();
	private Bracelet bracelet;
	/**
	 * Second simulated bracelet, created only by the new-device test; tearDown powers it off when
	 * it is set.
	 */
	private Bracelet second;
	private SoapServer server;

	@Before
	public void phone() {
		Application app = RuntimeEnvironment.getApplication();
		// Enables the shadow Bluetooth adapter, so code that reads the adapter state before
		// scanning or connecting finds Bluetooth switched on.
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		PropertyNotifier notifier = new PropertyNotifier();
		SBApplication.setPropertyNotifier(notifier);
		PropertyChangeListener record = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				sent.add(event.getPropertyName() + ":" + event.getNewValue());
			}
		};
		// Only these three property names are recorded; anything broadcast under another name
		// never reaches sent.
		notifier.addListener("ble_start_sync", record);
		notifier.addListener("ble_colsed_connect", record);
		notifier.addListener("ble_sync_over", record);
	}

	@After
	public void tearDown() {
		if (bracelet != null) bracelet.powerOff();
		if (second != null) second.powerOff();
		if (server != null) {
			server.stop();
			// Undoes the redirection that signInOnTheCloud set with setServerUrl, once the server
			// it pointed to has stopped.
			ExecuteRequestTask.setServerUrl(null);
		}
		// The BleManager and the notifier are held statically by SBApplication, so they are
		// cleared here to keep one test's connection and listeners out of the next test.
		SBApplication.releaseBleManager();
		SBApplication.setPropertyNotifier(null);
	}

	private static void idle() {
		// Advances the main looper's clock by three seconds and runs every task that falls due, so
		// posted or delayed work such as dialogs and refreshes has happened before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/**
	 * Polls the condition and runs the looper between checks, because the callbacks the condition
	 * depends on arrive on the main thread. The sleep lets background threads progress. It fails
	 * with "timed out" after 15 seconds of wall time. The final idle drains work queued by the
	 * event that made the condition true.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			idle();
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		idle();
	}

	/** The paired bracelet in reach, and the BLE manager connected to it as the main screen starts it. */
	private BleManager connectBracelet() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to BluetoothLeService hands back the binder of a service built by Robolectric,
		// so the BleManager's bind gets a working service object.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
		// Sets BleScanner's static instance field to null by reflection, so a scanner left by an
		// earlier test is not reused.
		Field scanner = BleScanner.class.getDeclaredField("instance");
		scanner.setAccessible(true);
		scanner.set(null, null);
		bracelet = new Bracelet(ADDRESS, KEY);
		bracelet.powerOn();
		// The stored address and match key equal those of the simulated bracelet, which makes it
		// the paired device the manager connects to.
		AppPrefs.setDeviceAddress(ADDRESS);
		MatchKeyPrefs.setMatchKey(KEY);
		// Auto sync is off. The wait below still requires isSyncing to be false, so any sync
		// started on connect has ended before the test acts.
		SyncSettings.setAutoSync(false);
		final BleManager manager = new BleManager(Robolectric.buildActivity(Activity.class).setup().get(), false);
		SBApplication.setBleManager(manager);
		manager.start();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return manager.isConnected() && !manager.isSyncing();
			}
		});
		return manager;
	}

	private static SettingActivity settings() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Row of the settings list: 1 profile, 2 device, 3 new device, 4 time zone/region/units, 5 log out. */
	private static View row(SettingActivity activity, int position) {
		// Builds the view at the given position from the list's adapter, with no recycled view;
		// the positions are the ones listed in the comment above.
		ListView list = (ListView) activity.findViewById(R.id.mainsetting_view_list);
		return list.getAdapter().getView(position, null, list);
	}

	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each call to follow
		// consumes one start. The target class is checked, and the same intent is then used to
		// launch it so its extras carry over.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return next;
	}

	/**
	 * Opens the child settings page directly by its page extra. In these tests, page 1 shows the
	 * profile fields and page 2 shows the device options.
	 */
	private static SettingChildActivity child(int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingChildActivity.class)
				.putExtra("SettingChildNextWindow", page);
		SettingChildActivity activity = Robolectric.buildActivity(SettingChildActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps row {@code position} of the option dialog open on top. */
	private static void choose(int position) {
		// Finds setting_list in the most recent dialog and fires its item click with the given
		// position, which is used as the id too.
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.setting_list);
		options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
		idle();
	}

	/**
	 * The latest dialog must be an AlertDialog, or the cast fails. Its positive button is pressed,
	 * then the looper runs the dialog's follow-up work.
	 */
	private static void yes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void profileAndGoalsAreSavedOnBackAndTheHeaderShowsThem() {
		SettingActivity settings = settings();
		row(settings, 1).performClick();
		// peek leaves the intent queued so follow can still take it. The peeked intent is kept to
		// deliver the page's result back to the settings screen.
		Intent opened = shadowOf(settings).peekNextStartedActivity();
		SettingChildActivity page = follow(settings, SettingChildActivity.class);
		type(page.getWindow().getDecorView(), R.id.setting_person_name, "Ann");
		type(page.getWindow().getDecorView(), R.id.setting_person_height, "180");
		type(page.getWindow().getDecorView(), R.id.setting_person_weight, "65");
		// Each goal row contains its own goal_set_text field, so the search starts from the steps
		// container to reach the right one.
		type(page.findViewById(R.id.setting_person_goal_steps), R.id.goal_set_text, "12000");
		page.findViewById(R.id.setting_person_birthday).performClick();
		idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MAY is month index 4, and the page shows it as 05, months counted from 1: 1985,
		// MAY, 20 becomes "1985/05/20".
		picker.updateDate(1985, Calendar.MAY, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1985/05/20", text(page.getWindow().getDecorView(), R.id.setting_person_birthday));

		// Leaving the page with back is what saves the profile and goals; the stored values are
		// read only after this.
		page.onBackPressed();
		idle();
		assertTrue(page.isFinishing());
		assertEquals(4097, shadowOf(page).getResultCode());
		UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
		assertEquals("Ann", user.getName());
		assertEquals(180L, user.getHeight().longValue());
		// The weight typed as 65 is stored as 65000, a factor of one thousand.
		assertEquals(65000L, user.getWeight().longValue());
		assertEquals(12000, DataManager.getInstance().getGoalDao().getEntity().getSteps().intValue());

		// Handing the page's result to the settings screen lets it refresh the header. The row is
		// then built again to read the new name.
		shadowOf(settings).receiveResult(opened, 4097, null);
		idle();
		assertEquals("Ann", text(row(settings, 1), R.id.person_info_name));

		row(settings, 1).performClick();
		page = follow(settings, SettingChildActivity.class);
		// "." has no digit, so the page returns 4098 and the stored weight stays 65000.
		type(page.getWindow().getDecorView(), R.id.setting_person_weight, ".");
		page.onBackPressed();
		idle();
		assertEquals("a weight with no digit leaves the profile as it was", 4098, shadowOf(page).getResultCode());
		assertEquals(65000L, DataManager.getInstance().getUserProfileDao().getEntity().getWeight().longValue());
	}

	/** The pages the screen keeps, each of them shown in the screen's own container. */
	private static int pages(Activity activity) {
		// Counts the fragments that are added and skips null entries. It then requires the first
		// child of the content view to hold exactly that many views, so every added page has its
		// own view in the container and no view is left over.
		int kept = 0;
		for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			kept += page != null && page.isAdded() ? 1 : 0;
		}
		assertEquals("pages shown", kept, ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
		return kept;
	}

	@Test
	public void rotatedScreensShowOnePageAndTheProfileSavesANewNameButNoZeroGoal() {
		Intent person = new Intent(RuntimeEnvironment.getApplication(), SettingChildActivity.class)
				.putExtra("SettingChildNextWindow", 1);
		List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
		screens.add(Robolectric.buildActivity(SettingActivity.class).setup());
		screens.add(Robolectric.buildActivity(AlarmMainSettingActivity.class).setup());
		screens.add(Robolectric.buildActivity(AlarmOneSettingActivity.class).setup());
		screens.add(Robolectric.buildActivity(SettingChildActivity.class, person).setup());
		idle();
		for (ActivityController<? extends Activity> screen : screens) {
			// recreate destroys and rebuilds the activity as a configuration change does. A count
			// of 1 catches a page added again on top of the one restored from saved state.
			screen.recreate();
			idle();
			assertEquals(screen.get().getClass().getSimpleName(), 1, pages(screen.get()));
		}

		SettingChildActivity page = (SettingChildActivity) screens.get(3).get();
		// The distance goal is read before the edit, so the test can check that typing 0 leaves it
		// unchanged.
		int distance = DataManager.getInstance().getGoalDao().getEntity().getDistance().intValue();
		type(page.getWindow().getDecorView(), R.id.setting_person_name, "Bea");
		type(page.findViewById(R.id.setting_person_goal_distance), R.id.goal_set_text, "0");
		page.onBackPressed();
		idle();
		// The result is still 4097 because the new name is saved; only the zero goal is left out.
		assertEquals(4097, shadowOf(page).getResultCode());
		assertEquals("Bea", DataManager.getInstance().getUserProfileDao().getEntity().getName());
		assertEquals(distance, DataManager.getInstance().getGoalDao().getEntity().getDistance().intValue());
	}

	@Test
	public void deviceRowConnectsWhenDisconnectedAndOpensTheDevicePageWhenConnected() throws Exception {
		final BleManager manager = connectBracelet();
		// With the link closed, clicking the device row must open no page, and the test then waits
		// for the manager to connect again.
		manager.closeConnection();
		idle();
		assertFalse(manager.isConnected());
		SettingActivity settings = settings();
		row(settings, 2).performClick();
		assertEquals(null, shadowOf(settings).getNextStartedActivity());
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return manager.isConnected();
			}
		});

		row(settings, 2).performClick();
		Intent opened = shadowOf(settings).getNextStartedActivity();
		assertEquals(SettingChildActivity.class.getName(), opened.getComponent().getClassName());
		// Extra value 2 selects the device page of SettingChildActivity.
		assertEquals(2, opened.getIntExtra("SettingChildNextWindow", 0));
	}

	/** Signed in on the cloud stand-in, which keeps the synced days. */
	private void signInOnTheCloud() throws Exception {
		// The server's port is read back with getPort to build the URL that all SOAP requests are
		// sent to.
		server = new SoapServer(0, null);
		server.start();
		ExecuteRequestTask.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
		// A one-element array lets the callback store the reply. The wait ends once any result
		// arrives, whatever it holds.
		final Object[] reply = new Object[1];
		WristbandSoapClient client = new WristbandSoapClient();
		client.setListener((uid, result) -> reply[0] = result);
		client.registerAccount("walker@example.com", "pw1");
		waitFor(() -> reply[0] != null);
		// The account is stored both in AccountSettings and in the saved user profile.
		AccountSettings.setAccount("walker@example.com");
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setAccount("walker@example.com");
		DataManager.getInstance().getUserProfileDao().save(profile);
	}

	@Test
	public void syncNowRunsTheFullSyncAndShowsTheDateAndAutoSyncToggles() throws Exception {
		signInOnTheCloud();
		connectBracelet();
		// Steps walked on the previous day at 9 o'clock give the bracelet data for the sync to
		// carry.
		Calendar morning = Calendar.getInstance();
		morning.add(Calendar.DATE, -1);
		morning.set(Calendar.HOUR_OF_DAY, 9);
		bracelet.walk(morning, 200);
		SettingChildActivity device = child(2);
		CheckBox autoSync = (CheckBox) device.findViewById(R.id.setting_device_autosync_checkbox);
		// Two clicks turn auto sync on and then off, leaving it off as connectBracelet set it.
		autoSync.performClick();
		assertTrue(SyncSettings.isAutoSync());
		autoSync.performClick();
		assertFalse(SyncSettings.isAutoSync());

		sent.clear();
		device.findViewById(R.id.setting_device_sync_layout).performClick();
		// The label switches to the syncing hint during the click, before the looper runs.
		assertEquals(device.getString(R.string.setting_device_syncing_hint), text(device.getWindow().getDecorView(), R.id.setting_device_sync));
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// The sync counts as finished only when a last-sync time is stored and the
				// sync-over message has been broadcast.
				return AppPrefs.getLastSyncTime() > 0 && sent.contains("ble_sync_over:null");
			}
		});
		assertEquals(device.getString(R.string.setting_device_sync_hint), text(device.getWindow().getDecorView(), R.id.setting_device_sync));
		// A newly built settings screen shows the sync date in the device row.
		String shown = text(row(settings(), 2), R.id.device_sync_state);
		assertTrue(shown, shown.startsWith(device.getString(R.string.sync_date_hint)));
	}

	@Test
	public void braceletOptionsAreSavedShownAndSentToTheBracelet() {
		// No bracelet is connected here. The test checks what is stored, what is shown and what is
		// broadcast.
		SettingChildActivity device = child(2);
		device.findViewById(R.id.setting_device_maingoal).performClick();
		idle();
		choose(0);
		BraceletInfo info = DataManager.getInstance().getBraceletInfoStore().getEntity();
		// Option 0 stores the main goal as the string "0" and shows it as the step name.
		assertEquals("0", info.getMainGoal());
		assertEquals(device.getString(R.string.main_ui_step_name), text(device.getWindow().getDecorView(), R.id.setting_device_maingoal_current));

		device.findViewById(R.id.setting_device_wrist_placement).performClick();
		idle();
		choose(1);
		assertEquals(device.getString(R.string.setting_device_wrist_strong_hand), text(device.getWindow().getDecorView(), R.id.setting_device_wrist_placement_current));

		device.findViewById(R.id.setting_device_clock_type_layout).performClick();
		idle();
		choose(1);
		assertEquals(1, DataManager.getInstance().getBraceletInfoStore().getEntity().getClockDisplay().intValue());
		// sent is not cleared in this test, so any of the three choices may have produced this
		// message.
		assertTrue(sent.contains("ble_start_sync:start_sync_only_set"));
	}

	@Test
	public void alarmsAreAddedEditedDeletedAndSentWhenTheListCloses() {
		org.robolectric.android.controller.ActivityController<AlarmMainSettingActivity> list =
				Robolectric.buildActivity(AlarmMainSettingActivity.class).setup();
		idle();
		shadowOf(list.get()).clickMenuItem(R.id.alarm_add_new_alarm);
		// The intent is peeked so it can later be matched when the editor's result is delivered to
		// the list.
		Intent added = shadowOf(list.get()).peekNextStartedActivityForResult().intent;
		AlarmOneSettingActivity editor = follow(list.get(), AlarmOneSettingActivity.class);
		editor.findViewById(R.id.alarm_one_alarmtime).performClick();
		idle();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		((CheckBox) editor.findViewById(R.id.alarm_one_repeat_checkbox)).setChecked(true);
		// Pressing the home item leaves the editor with result 10, which is then handed to the
		// list so it reloads the alarms.
		shadowOf(editor).clickMenuItem(android.R.id.home);
		assertEquals(10, shadowOf(editor).getResultCode());
		shadowOf(list.get()).receiveResult(added, 10, null);
		idle();

		List<AlarmClockRecord> alarms = DataManager.getInstance().getAlarmDao().getAllWithoutEmpty();
		assertEquals(1, alarms.size());
		Calendar time = Calendar.getInstance();
		time.setTime(alarms.get(0).getAlarmTime());
		assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, time.get(Calendar.MINUTE));
		assertTrue(alarms.get(0).getIsRepeat());
		ListView rows = (ListView) list.get().findViewById(R.id.alarm_list_alarmlist);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		// The row shows 7:30 in 12-hour form with a two-digit hour: "07:30 AM".
		assertEquals("07:30 AM", ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());

		rows.performItemClick(row, 0, 0);
		Intent opened = shadowOf(list.get()).peekNextStartedActivityForResult().intent;
		AlarmOneSettingActivity edit = follow(list.get(), AlarmOneSettingActivity.class);
		// Deleting asks for confirmation; yes presses the positive button of that dialog.
		shadowOf(edit).clickMenuItem(R.id.alarm_delete_alarm);
		yes();
		shadowOf(list.get()).receiveResult(opened, 10, null);
		idle();
		assertEquals(0, DataManager.getInstance().getAlarmDao().getAllWithoutEmpty().size());

		// Four alarms are inserted straight into the DAO. With four stored, the add item starts no
		// editor and shows the limit toast instead.
		for (int i = 0; i < 4; i++) {
			DataManager.getInstance().getAlarmDao().add(new AlarmClockRecord(null, false, 0, time.getTime(), 1, 0, time.getTime()));
		}
		shadowOf(list.get()).clickMenuItem(R.id.alarm_add_new_alarm);
		assertEquals(null, shadowOf(list.get()).getNextStartedActivity());
		assertEquals(list.get().getString(R.string.dialog_alarm_less_than_message), ShadowToast.getTextOfLatestToast());

		// Tearing down the list screen is what sends the alarms, as a start_sync_only_set request.
		list.pause().stop().destroy();
		assertTrue(sent.contains("ble_start_sync:start_sync_only_set"));
	}

	@Test
	public void newDeviceClosesTheLinkPairsAgainAndItsResultStartsAFullSync() throws Exception {
		signInOnTheCloud();
		final BleManager manager = connectBracelet();
		bracelet.rssi = -65;
		// A second bracelet in reach with its own key; its digits are typed on the match-key page
		// below.
		second = new Bracelet("00:1A:7D:DA:71:14", 8642);
		second.powerOn();
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		idle();
		// Row 3 asks for confirmation. After yes, the screen closes the current link
		// (ble_colsed_connect) and starts LuncherActivity with the match-key extra set to true.
		row(settings.get(), 3).performClick();
		yes();
		Intent pairing = shadowOf(settings.get()).getNextStartedActivity();
		assertEquals(LuncherActivity.class.getName(), pairing.getComponent().getClassName());
		assertTrue(pairing.getBooleanExtra("com.fitbit.profile.ui.LogInActivity.MATCH_KEY", false));
		assertTrue(sent.contains("ble_colsed_connect:null"));

		// The settings screen is paused, as it would be while the pairing page covers it.
		settings.pause();
		ActivityController<LuncherActivity> page = Robolectric.buildActivity(LuncherActivity.class, pairing).setup();
		final InputMethodManager keyboard = (InputMethodManager) page.get().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Typing starts only after the match-key page has raised the soft keyboard.
		waitFor(() -> shadowOf(keyboard).isSoftInputVisible());
		int[] fields = { R.id.set_matchkey_firstedit, R.id.set_matchkey_secondedit, R.id.set_matchkey_thirdedit,
				R.id.set_matchkey_fourthedit };
		for (int i = 0; i < 4; i++) {
			// substring(i, i + 1) puts one digit in each field: "8", "6", "4", "2".
			type(page.get().getWindow().getDecorView(), fields[i], "8642".substring(i, i + 1));
		}
		page.get().findViewById(R.id.set_matchkey_button).performClick();
		waitFor(() -> page.get().isFinishing());
		// Result 8193 comes with the second bracelet bound and its address stored as the device
		// address.
		assertEquals(8193, shadowOf(page.get()).getResultCode());
		assertTrue(second.isBound());
		assertTrue(second.address.equalsIgnoreCase(AppPrefs.getDeviceAddress()));

		sent.clear();
		page.pause();
		// The pairing result is delivered before resume, and the settings screen then starts a
		// full sync with start_sync_all.
		shadowOf(settings.get()).receiveResult(pairing, 8193, null);
		settings.resume();
		page.stop().destroy();
		waitFor(() -> AppPrefs.getLastSyncTime() > 0 && sent.contains("ble_sync_over:null"));
		assertTrue(sent.contains("ble_start_sync:start_sync_all"));

		// After the link closes, the device row reconnects, now to the new bracelet's address, and
		// runs a sync.
		manager.closeConnection();
		idle();
		sent.clear();
		row(settings.get(), 2).performClick();
		waitFor(() -> sent.contains("ble_sync_over:null"));
		assertTrue(manager.isConnected());
		assertEquals(second.address, manager.getService().getDeviceAddress());
	}

	@Test
	public void noOnTheSearchFailedDialogOfTheNewDevicePageLeavesItOnce() throws Exception {
		connectBracelet();
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
		idle();
		row(settings.get(), 3).performClick();
		yes();
		Intent pairing = shadowOf(settings.get()).getNextStartedActivity();
		// The only bracelet is switched off, so the search fails. The field is set to null so that
		// tearDown skips it.
		bracelet.powerOff();
		bracelet = null;
		settings.pause();
		LuncherActivity page = Robolectric.buildActivity(LuncherActivity.class, pairing).setup().get();
		String again = page.getString(R.string.dialog_sync_again);
		// Waits for the alert whose message is the dialog_sync_again text.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& again.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

		sent.clear();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(page.isFinishing());
		// Pressing No must finish the page and broadcast the link close exactly once.
		assertEquals(1, java.util.Collections.frequency(sent, "ble_colsed_connect:null"));
	}

	@Test
	public void timeZoneRegionAndUnitsAreSavedAndShown() {
		SettingActivity settings = settings();
		View zones = row(settings, 4);
		CheckBox auto = (CheckBox) zones.findViewById(R.id.unit_time_zone_auto_checkbox);
		// Automatic time zone is switched off first so that the manual zone row takes the choice.
		if (auto.isChecked()) auto.performClick();
		zones.findViewById(R.id.unit_time_zone_laout).performClick();
		idle();
		// The option list follows the order of TimeZone.getAvailableIDs, so Tokyo's index in that
		// array is its row.
		int tokyo = java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs()).indexOf("Asia/Tokyo");
		choose(tokyo);
		UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
		assertEquals("Asia/Tokyo", UserProfile.getTimeZoneId(user));
		assertEquals(UserProfile.getTimeZoneText(user), text(zones, R.id.unit_time_zone_current));

		zones.findViewById(R.id.unit_food_local_laout).performClick();
		idle();
		// Option 1 stores "1" for the region and shows "TW".
		choose(1);
		assertEquals("1", DataManager.getInstance().getUserProfileDao().getEntity().getFoodLocal());
		assertEquals("TW", text(zones, R.id.unit_food_local_current));

		zones.findViewById(R.id.unit_unit_laout).performClick();
		SettingChildActivity units = follow(settings, SettingChildActivity.class);
		units.findViewById(R.id.unit_length_set_laout).performClick();
		idle();
		// The three unit lists order their options differently: choices 0, 1 and 0 each store "1".
		choose(0);
		units.findViewById(R.id.unit_weight_set_layout).performClick();
		idle();
		choose(1);
		units.findViewById(R.id.unit_water_set_laout).performClick();
		idle();
		choose(0);
		user = DataManager.getInstance().getUserProfileDao().getEntity();
		assertEquals("1", user.getLengthUnit());
		assertEquals("1", user.getWeightUnit());
		assertEquals("1", user.getWaterUnit());
		View shown = units.getWindow().getDecorView();
		assertEquals(units.getString(R.string.unit_length_feet), text(shown, R.id.unit_length_set_current));
		assertEquals(units.getString(R.string.unit_weight_pound), text(shown, R.id.unit_weight_set_current));
		assertEquals(units.getString(R.string.unit_water_oz), text(shown, R.id.unit_water_set_current));

		// The profile page reads the stored units for its hints, showing the short feet label and
		// pound.
		View profile = child(1).getWindow().getDecorView();
		assertEquals(units.getString(R.string.unit_length_feet_short), text(profile, R.id.setting_person_height_hint));
		assertEquals(units.getString(R.string.unit_weight_pound), text(profile, R.id.setting_person_weight_hint));
	}

	@Test
	public void logOutClearsTheAccountAndShowsTheFirstPage() {
		// Marked as logged in so the test can see log out clear it.
		AccountSettings.setLoggedIn(true);
		SettingActivity settings = settings();
		row(settings, 5).performClick();
		yes();
		assertFalse(AccountSettings.isLoggedIn());
		assertTrue(settings.isFinishing());
		LuncherActivity start = follow(settings, LuncherActivity.class);
		// The first-launch page is the fragment stored under the LuncherActivity name plus
		// ".fragment".
		assertTrue(start.getSupportFragmentManager().findFragmentByTag(LuncherActivity.class.getName() + ".fragment")
				instanceof FirstLaunchFragment);

		AccountSettings.setLoggedIn(true);
		SettingChildActivity profile = child(1);
		// RoboMenu checks that the profile page offers the log-out item. clickMenuItem then runs
		// it, which clears the login and starts LuncherActivity.
		RoboMenu menu = new RoboMenu(profile);
		profile.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_log_out));
		shadowOf(profile).clickMenuItem(R.id.action_log_out);
		assertFalse(AccountSettings.isLoggedIn());
		assertEquals(LuncherActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}
}
