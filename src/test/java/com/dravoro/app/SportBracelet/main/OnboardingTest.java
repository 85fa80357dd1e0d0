/*
 * Drives LuncherActivity's start, log-in, set-up and profile pages against a SOAP server started
 * on the loopback interface for each test, and checks what reaches the local store,
 * AccountSettings and the server. A WristbandSoapClient prepares accounts and data on the server
 * or reads them back; its listener files each answer under its request id, so await() can block
 * until that answer arrives. UI steps type into fields, tap buttons and let the looper and threads
 * run through settle() and waitFor(). started() and mainScreen() follow the activities a page
 * starts, which Robolectric records without launching.
 */
package com.dravoro.app.SportBracelet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.fragment.MatchKeyFragmentBase;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;
import com.dravoro.app.SportBracelet.cloud.soap.ExecuteRequestTask;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.login.LoginFragment;
import com.dravoro.app.SportBracelet.login.SetupAccountFragment;
import com.dravoro.app.SportBracelet.sync.AccountInfoXml;
import com.dravoro.app.SportBracelet.sync.WeightRecordXml;
import com.dravoro.app.SportBracelet.sync.XmlUtil;
import com.dravoro.app.SportBracelet.userInfo.ui.UserInfoBaseFragment;
import com.dravoro.stubs.soap.SoapServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Node;

import stub.bracelet.Bracelet;

/** The start screens, driven from LuncherActivity against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
	/**
	 * Toast text the profile pages show when an upload cannot reach the server.
	 */
	private static final String UPLOAD_FAILED = "connect error! info didn't post to service";

	private SoapServer server;
	/**
	 * Concurrent because the client's listener writes from request threads while the test thread
	 * reads.
	 */
	private final Map<Integer, Object> results = new ConcurrentHashMap<Integer, Object>();
	private final WristbandSoapClient client = new WristbandSoapClient();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take a free port, which getPort() then reports for the request
		// URL.
		server = new SoapServer(0, null);
		server.start();
		ExecuteRequestTask.setServerUrl("http://127.0.0.1:" + server.getPort() + "/");
		// Each answer is filed under the id its request call returned.
		client.setListener(results::put);
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing the URL after each test keeps a stopped server's address from being used by the
		// next one.
		ExecuteRequestTask.setServerUrl(null);
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Lets the main looper, the request queue and the BLE threads run until the condition holds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls for up to 30 seconds; each round advances the main looper 50 ms and sleeps 10 ms
		// so request and BLE threads run too, then settles once more.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		settle();
	}

	private Object await(int requestId) throws Exception {
		// A missing answer fails the test once waitFor times out.
		waitFor(() -> results.containsKey(requestId));
		return results.get(requestId);
	}

	private static Fragment page(LuncherActivity activity) {
		// LuncherActivity keeps its single page under this tag, so the current page is found by
		// tag.
		return activity.getSupportFragmentManager().findFragmentByTag(LuncherActivity.class.getName() + ".fragment");
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Launches the start page and taps one of its two buttons. */
	private static LuncherActivity open(int buttonId) {
		// setup() takes the activity through create, start and resume, and settling lets the start
		// page finish before the tap.
		LuncherActivity activity = Robolectric.buildActivity(LuncherActivity.class).setup().get();
		settle();
		activity.findViewById(buttonId).performClick();
		settle();
		return activity;
	}

	private static void submit(LuncherActivity activity, String email, String password) {
		type(activity, R.id.account_emailText, email);
		type(activity, R.id.account_passwordText, password);
		// Left unsettled, so each caller decides whether to settle or wait for a result.
		activity.findViewById(R.id.account_commit_button).performClick();
	}

	private static void next(LuncherActivity activity) {
		// The same button advances every profile page; settling lets the page save and the next
		// page show.
		activity.findViewById(R.id.user_info_button).performClick();
		settle();
	}

	private static Callable<Boolean> started(Activity activity, Class<?> next) {
		return () -> {
			// peek leaves the intent in place, so mainScreen() can still take it afterwards.
			Intent intent = shadowOf(activity).peekNextStartedActivity();
			return intent != null && intent.getComponent().getClassName().equals(next.getName());
		};
	}

	private static Callable<Boolean> dialogShown(String message) {
		// String.valueOf turns a null message into "null", so a dialog without a message never
		// matches.
		return () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	/** Registers through the set-up page and waits for the page that follows it and the seeded store. */
	private static LuncherActivity register(String email) throws Exception {
		LuncherActivity activity = open(R.id.startup_btn_set_new_device);
		submit(activity, email, "pw1");
		// Set-up counts as done once the page has moved on and the store holds exactly one weight
		// log.
		waitFor(() -> !(page(activity) instanceof SetupAccountFragment)
				&& DataManager.getInstance().getWeightLogDao().getAll().size() == 1);
		return activity;
	}

	@Test
	public void startPageOpensLogInAndSetUp() {
		// Each start-page button opens its own page in the same activity.
		assertTrue(page(open(R.id.startup_btn_log_in)) instanceof LoginFragment);
		LuncherActivity setUp = open(R.id.startup_btn_set_new_device);
		assertTrue(page(setUp) instanceof SetupAccountFragment);
		// the set-up page has no "Forgot password" link
		assertEquals("", ((TextView) setUp.findViewById(R.id.account_other_option)).getText().toString());
	}

	/** The start pages come back whole after a rotation, and a log-in action opens the log-in page. */
	@Test
	public void startPagesSurviveRecreationAndTheLogInActionOpensLogIn() {
		ActivityController<LuncherActivity> rotated = Robolectric.buildActivity(LuncherActivity.class).setup();
		settle();
		rotated.get().findViewById(R.id.startup_btn_log_in).performClick();
		settle();
		// After the rotation the log-in page comes back with nothing doubled: one view in content,
		// one child inside it, one added fragment.
		rotated.recreate();
		settle();
		assertTrue(page(rotated.get()) instanceof LoginFragment);
		assertEquals(1, ((ViewGroup) rotated.get().findViewById(android.R.id.content)).getChildCount());
		assertEquals(1, ((ViewGroup) ((ViewGroup) rotated.get().findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
		assertEquals(1, rotated.get().getSupportFragmentManager().getFragments().stream().filter(page -> page != null && page.isAdded()).count());

		Intent logIn = new Intent(RuntimeEnvironment.getApplication(), LuncherActivity.class)
				.setAction("com.fitbit.profile.ui.LogInActivity.ACTION_LOG_IN");
		// An intent with the log-in action opens the log-in page directly, with no tap.
		assertTrue(page(Robolectric.buildActivity(LuncherActivity.class, logIn).setup().get()) instanceof LoginFragment);
	}

	@Test
	public void logInDownloadsProfileAndGoalsThenOpensMain() throws Exception {
		// The account, its profile and its goal are put on the server through the client before
		// any log-in; the answers are compared as the strings the client returns.
		assertEquals("12", await(client.registerAccount("dan@example.com", "pw1")));
		UserProfile profile = UserProfile.create();
		profile.setAccount("dan@example.com");
		profile.setName("Dan");
		DataManager.getInstance().getUserProfileDao().add(profile);
		GoalEntity goal = GoalEntity.create();
		goal.setSteps(Integer.valueOf(12345));
		assertEquals("2", await(client.uploadAccountInfo(profile)));
		assertEquals("2", await(client.uploadSportsTarget(goal)));

		LuncherActivity activity = open(R.id.startup_btn_log_in);
		submit(activity, "dan@example.com", "pw1");
		// Logging in puts the downloaded profile and the 12345-step goal in the store before the
		// main screen is started.
		waitFor(started(activity, MainActivity.class));
		assertEquals("Dan", DataManager.getInstance().getUserProfileDao().getEntity().getName());
		assertEquals(Integer.valueOf(12345), DataManager.getInstance().getGoalDao().getEntity().getSteps());
		assertTrue(AccountSettings.isLoggedIn());
		// The start page finishes itself after handing over to the main screen.
		waitFor(activity::isFinishing);
	}

	@Test
	public void logInRefusesBadInputAndShowsTheServersFailure() throws Exception {
		assertEquals("12", await(client.registerAccount("eve@example.com", "pw1")));
		LuncherActivity activity = open(R.id.startup_btn_log_in);
		submit(activity, "not-an-email", "pw1");
		settle();
		// A malformed address is refused with a dialog and an error on the email field.
		assertTrue(dialogShown(activity.getString(R.string.error_user_info)).call());
		assertNotNull(((EditText) activity.findViewById(R.id.account_emailText)).getError());
		// An empty password only marks the password field.
		submit(activity, "eve@example.com", "");
		settle();
		assertNotNull(((EditText) activity.findViewById(R.id.account_passwordText)).getError());

		// A wrong password reaches the server; its answer shows as a dialog, and the log-in page
		// stays with no activity started.
		submit(activity, "eve@example.com", "wrong");
		waitFor(dialogShown(activity.getString(R.string.web_return_password_error)));
		assertTrue(page(activity) instanceof LoginFragment);
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void forgotPasswordMailsANewPassword() throws Exception {
		assertEquals("12", await(client.registerAccount("fay@example.com", "pw1")));
		LuncherActivity activity = open(R.id.startup_btn_log_in);
		type(activity, R.id.account_emailText, "fay@example.com");
		activity.findViewById(R.id.account_other_option).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog repeats the typed address before the user confirms.
		assertEquals("fay@example.com",
				((TextView) dialog.findViewById(R.id.forgot_password_message_address)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		String sent = activity.getString(R.string.forgot_password_success);
		waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		// The server's store records that a new password was mailed to that account.
		assertNotNull(server.getStore().getMailedPassword("fay@example.com"));
	}

	@Test
	public void registerSeedsTheStoreAndRefusesATakenName() throws Exception {
		// Without BLE set up, registration moves straight on to the profile pages, with the
		// account saved, the user logged in and a 10000-step goal seeded.
		assertTrue(page(register("gus@example.com")) instanceof UserInfoBaseFragment);
		assertEquals("gus@example.com", AccountSettings.getAccount());
		assertTrue(AccountSettings.isLoggedIn());
		assertEquals("gus@example.com", DataManager.getInstance().getUserProfileDao().getEntity().getAccount());
		assertEquals(Integer.valueOf(10000), DataManager.getInstance().getGoalDao().getEntity().getSteps());

		LuncherActivity activity = open(R.id.startup_btn_set_new_device);
		// Registering the same name again is refused by the server, and the set-up page stays.
		submit(activity, "gus@example.com", "other");
		waitFor(dialogShown(activity.getString(R.string.web_return_user_name_unusable)));
		assertTrue(page(activity) instanceof SetupAccountFragment);
	}

	@Test
	public void settingUpTheStoredAccountAgainKeepsItsProfile() throws Exception {
		LuncherActivity activity = register("kay@example.com");
		type(activity, R.id.set_name_sex_nameText, "Kay");
		next(activity);
		// logged out, and the account set up again on a cloud that has lost it
		AccountSettings.setLoggedIn(false);
		// The server restarts with an empty store on a new port, and calling startServer() again
		// points ExecuteRequestTask at it.
		server.stop();
		startServer();
		register("kay@example.com");
		// The name entered before survives the second registration instead of being reset.
		assertEquals("Kay", DataManager.getInstance().getUserProfileDao().getEntity().getName());
		assertTrue(AccountSettings.isLoggedIn());
	}

	@Test
	public void registerThenPairingTheBraceletLeadsToTheProfilePages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// BLE is made available, the adapter switched on, and binding BluetoothLeService returns a
		// real service binder, so set-up leads to the pairing page.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
		// Clears the BleScanner singleton left by earlier tests so scanning starts fresh.
		Field scanner = BleScanner.class.getDeclaredField("instance");
		scanner.setAccessible(true);
		scanner.set(null, null);
		Bracelet bracelet = new Bracelet("00:1A:7D:DA:71:15", 1357);
		bracelet.powerOn();
		try {
			LuncherActivity activity = register("hal@example.com");
			assertTrue(page(activity) instanceof MatchKeyFragmentBase);
			InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The pairing page raises the soft keyboard once it is ready for input.
			waitFor(() -> shadowOf(keyboard).isSoftInputVisible());
			int[] fields = { R.id.set_matchkey_firstedit, R.id.set_matchkey_secondedit, R.id.set_matchkey_thirdedit,
					R.id.set_matchkey_fourthedit };
			for (int i = 0; i < 4; i++) {
				// One digit of the key given to the bracelet goes into each of the four fields, in
				// order.
				type(activity, fields[i], "1357".substring(i, i + 1));
			}
			activity.findViewById(R.id.set_matchkey_button).performClick();
			waitFor(() -> page(activity) instanceof UserInfoBaseFragment);
			// After pairing, the bracelet is bound and has received the user's profile.
			assertTrue(bracelet.isBound());
			assertNotNull(bracelet.getProfile());
		} finally {
			// Powered off even when an assertion fails.
			bracelet.powerOff();
		}
	}

	/** Opens the main screen that the page started, as Android does. */
	private static ActivityController<MainActivity> mainScreen(Activity from) throws Exception {
		waitFor(started(from, MainActivity.class));
		// Robolectric only records the intent, so the main screen is built from it here;
		// getNextStartedActivity consumes it.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
	}

	/** Settings, Log out, Yes: the main screen closes and the start page opens. */
	private static void logOut(ActivityController<MainActivity> main) {
		main.get().findViewById(R.id.bt_setting_in_deviceset).performClick();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
		settle();
		ListView rows = (ListView) settings.findViewById(R.id.mainsetting_view_list);
		// Row 5 of the settings list is the log-out entry, confirmed with the positive button of
		// its dialog.
		rows.getAdapter().getView(5, null, rows).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Tears down the main screen so the next log-in builds a fresh one.
		main.pause().stop().destroy();
		settle();
	}

	@Test
	public void profilePagesSaveEachStepAndTheMainScreensSyncBringsTheLogsBackAfterLoggingOutAndIn() throws Exception {
		LuncherActivity activity = register("ivy@example.com");
		type(activity, R.id.set_name_sex_nameText, "Ivy");
		// Female is stored as gender "0", checked below.
		activity.findViewById(R.id.set_name_sex_femaleImage).performClick();
		next(activity);
		// a year too long for a number, then a weight that is not one, are refused with the dialog
		String wrong = activity.getString(R.string.birthday_error_message);
		// The eleven-digit year is refused: the birthday page shows the error dialog and stays.
		type(activity, R.id.birthday_year_text, "19850615000");
		type(activity, R.id.birthday_month_text, "6");
		type(activity, R.id.birthday_day_text, "15");
		next(activity);
		assertTrue(dialogShown(wrong).call());
		type(activity, R.id.birthday_year_text, "1985");
		next(activity);
		// 1 m and 68 cm give the stored height of 168.
		type(activity, R.id.height_meter_text, "1");
		type(activity, R.id.height_cetei_text, "68");
		next(activity);
		// Forgets the earlier birthday dialog, so the next check passes only if the weight itself
		// is refused.
		ShadowAlertDialog.reset();
		type(activity, R.id.weight_num_text, ".");
		next(activity);
		assertTrue(dialogShown(wrong).call());
		// 61.5 is stored as 61500 in both the profile and the first weight log.
		type(activity, R.id.weight_num_text, "61.5");
		next(activity);
		// the goal list asked again for a row gets the row; rows not built keep their stored goals
		ListView goals = (ListView) activity.findViewById(R.id.goal_listview);
		// Asking the adapter twice for row 0 must still give a row with its hint view; rows never
		// built keep the stored floor and water goals, 10 and 2000.
		goals.getAdapter().getView(0, null, goals);
		assertNotNull(goals.getAdapter().getView(0, null, goals).findViewById(R.id.goal_item_hint));
		next(activity);
		waitFor(started(activity, MainActivity.class));
		GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
		assertEquals(Integer.valueOf(10), goal.getFloor());
		assertEquals(Integer.valueOf(2000), goal.getWaterVolumes());

		UserProfile saved = DataManager.getInstance().getUserProfileDao().getEntity();
		assertEquals("Ivy", saved.getName());
		assertEquals("0", saved.getGender());
		Calendar birthday = Calendar.getInstance();
		birthday.setTime(saved.getBirthday());
		assertEquals(1985, birthday.get(Calendar.YEAR));
		assertEquals(Long.valueOf(168), saved.getHeight());
		assertEquals(Long.valueOf(61500), saved.getWeight());
		assertEquals(Long.valueOf(61500), DataManager.getInstance().getWeightLogDao().getAll().get(0).getWeight());
		UserProfile uploaded = UserProfile.create();
		// The profile the pages uploaded downloads and parses back with the name typed on the
		// first page.
		AccountInfoXml.parseAccountInfo(uploaded, (Node) await(client.downloadAccountInfo("ivy@example.com")));
		assertEquals("Ivy", uploaded.getName());

		// the main screen's start syncs with the cloud by itself, with no bracelet linked
		ActivityController<MainActivity> main = mainScreen(activity);
		// No bracelet is linked, yet starting the main screen uploads the weight; the wait reads
		// it back from the server.
		waitFor(() -> Long.valueOf(61500).equals(cloudWeight("ivy@example.com")));
		// the account's water and steps of yesterday, from another phone
		Calendar yesterday = SBApplication.getToday();
		yesterday.add(Calendar.DATE, -1);
		Date modified = new Date();
		// Yesterday's water and an hourly row go to the server directly, so they can reach the
		// phone only through the sync.
		assertEquals("2", await(client.uploadDailyWaterRecords(Arrays.asList(
				new WaterLogEntry(null, yesterday.getTime(), Long.valueOf(400), modified)))));
		DailySportsStatus hour = new DailySportsStatus();
		hour.setDate(yesterday.getTime());
		hour.setNumber(Integer.valueOf(10));
		hour.setSteps(Long.valueOf(873));
		hour.setDistance(Integer.valueOf(600));
		hour.setCalories(Integer.valueOf(40));
		hour.setActive(Long.valueOf(600000));
		hour.setFloor(Integer.valueOf(0));
		hour.setSleepStatus(Integer.valueOf(0));
		hour.setModifyDate(modified);
		assertEquals("2", await(client.uploadDailySportsStatusList(Arrays.asList(hour))));

		// out, in and out with another account, whose log-in empties the store, then in again
		assertEquals("12", await(client.registerAccount("max@example.com", "pw1")));
		logOut(main);
		LuncherActivity other = open(R.id.startup_btn_log_in);
		submit(other, "max@example.com", "pw1");
		logOut(mainScreen(other));
		LuncherActivity phone = open(R.id.startup_btn_log_in);
		submit(phone, "ivy@example.com", "pw1");
		waitFor(started(phone, MainActivity.class));
		// Right after logging back in the store has no weight log yet; the data arrive only once
		// the main screen syncs.
		assertTrue(DataManager.getInstance().getWeightLogDao().getAll().isEmpty());
		main = mainScreen(phone);
		// The sync brings back the weight, yesterday's water entry and a style-2 row for yesterday
		// carrying the uploaded 873 steps.
		waitFor(() -> DataManager.getInstance().getWeightLogDao().getAll().size() == 1
				&& DataManager.getInstance().getWaterLogManager().getLogList(yesterday).size() == 1
				&& DataManager.getInstance().getSportInfoDao().getSportInfo(2, yesterday) != null);
		assertEquals(Long.valueOf(61500), DataManager.getInstance().getWeightLogDao().getAll().get(0).getWeight());
		assertEquals(Long.valueOf(400), DataManager.getInstance().getWaterLogManager().getLogList(yesterday).get(0).getAmount());
		assertEquals(Long.valueOf(873), DataManager.getInstance().getSportInfoDao().getSportInfo(2, yesterday).getSteps());
		main.pause().stop().destroy();
	}

	/** The weight of the first day the cloud holds for the account, or null. */
	private Long cloudWeight(String name) throws Exception {
		List<List<WeightLog2>> days = new ArrayList<List<WeightLog2>>();
		// Reads the account's daily weight records from time 0 up to now, in seconds.
		WeightRecordXml.readDailyRecords(days, (Node) await(client.downloadMultiDayWeightRecords(name, "0",
				XmlUtil.millisToSeconds(System.currentTimeMillis()))));
		// Null while the server holds no day; otherwise the first entry of the first day.
		return days.isEmpty() ? null : days.get(0).get(0).getWeight();
	}

	@Test
	public void profileUploadsThatDoNotReachTheServerAreReported() throws Exception {
		LuncherActivity activity = register("joe@example.com");
		type(activity, R.id.set_name_sex_nameText, "Joe");
		next(activity);
		// The second tap passes the birthday page with what it already holds.
		next(activity);
		// centimetres and a goal that are not numbers: the height is refused with the dialog, the goal
		// counts as empty
		ShadowAlertDialog.reset();
		type(activity, R.id.height_meter_text, "1");
		type(activity, R.id.height_cetei_text, ".");
		next(activity);
		assertTrue(dialogShown(activity.getString(R.string.birthday_error_message)).call());
		type(activity, R.id.height_cetei_text, "80");
		next(activity);
		// With the server stopped, the weight page's upload fails with the toast while the page
		// still moves on to the goals.
		server.stop();
		type(activity, R.id.weight_num_text, "80");
		next(activity);
		waitFor(() -> UPLOAD_FAILED.equals(ShadowToast.getTextOfLatestToast()));
		// Clears the first toast, so the next wait needs a second failure from the goal page.
		ShadowToast.reset();
		ListView goals = (ListView) activity.findViewById(R.id.goal_listview);
		((TextView) goals.getAdapter().getView(1, null, goals).findViewById(R.id.goal_set_text)).setText(".");
		next(activity);
		waitFor(() -> UPLOAD_FAILED.equals(ShadowToast.getTextOfLatestToast()));
		// The weight was saved locally as 80000 although its upload failed.
		assertEquals(Long.valueOf(80000), DataManager.getInstance().getUserProfileDao().getEntity().getWeight());
	}

	@Test
	public void loggedInStartGoesStraightToMain() {
		// With the logged-in flag set, the start page hands over to the main screen at once and
		// finishes.
		AccountSettings.setLoggedIn(true);
		LuncherActivity activity = Robolectric.buildActivity(LuncherActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
