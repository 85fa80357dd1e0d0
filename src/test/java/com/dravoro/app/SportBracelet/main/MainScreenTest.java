/*
 * Drives MainActivity under Robolectric with the data store filled in advance, checking what its
 * header, pager and card list show, how taps and menus act on the cards, and how it connects to a
 * Bracelet through the app's BleManager. @Before resets singletons that survive between tests and
 * writes a profile, a goal and a row of today's sport data. Each test then calls launch(), which
 * returns once the BLE service is bound. Helpers run the main looper for a fixed time or until a
 * condition holds, and @After tears down the activity and powers off any bracelet.
 */
package com.dravoro.app.SportBracelet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.MatchKeyPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.auth.SocialNetworkActivity;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;
import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;
import com.dravoro.app.SportBracelet.metric.DistanceMetric;
import com.dravoro.app.SportBracelet.secondary.waterWindow.WaterLogActivity;
import com.dravoro.app.SportBracelet.ui.BatteryView;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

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
import org.robolectric.util.ReflectionHelpers;

import stub.bracelet.Bracelet;

/** The main screen from MainActivity, with the store filled first. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Bluetooth address given both to AppPrefs and to the bracelet, so the app looks for that
	 * device.
	 */
	private static final String ADDRESS = "00:1A:7D:DA:71:14";
	/**
	 * Match key stored in MatchKeyPrefs and given to the bracelet; the connection tests set both
	 * to the same value.
	 */
	private static final int KEY = 2468;

	private Bracelet bracelet;
	private static ActivityController<MainActivity> screen;

	@Before
	public void phoneAndStore() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The phone's Bluetooth adapter is switched on before any activity starts.
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		// singletons outlive the application Robolectric makes per test
		Field scanner = BleScanner.class.getDeclaredField("instance");
		scanner.setAccessible(true);
		scanner.set(null, null);
		HomeCardManager.getInstance().reset();
		// automatic sync off: these jobs stay on the phone and the bracelet, away from the cloud
		SyncSettings.setAutoSync(false);

		// Added straight to the store, so the header has a name and a height of 172 to show, as
		// "172cm".
		UserProfile profile = UserProfile.create();
		profile.setName("Kim");
		profile.setHeight(Long.valueOf(172));
		DataManager.getInstance().getUserProfileDao().add(profile);
		DataManager.getInstance().getGoalDao().save(GoalEntity.create());
		// Every test starts with today's style-2 row; one test adds a second row with style 10.
		addToday(2);
	}

	/** Today's row of the given time style: 4321 steps, 3 km, 150 kcal, 25 active minutes, 3 floors. */
	private static void addToday(int timeStyle) {
		DailySportsStatus today = new DailySportsStatus(null);
		// SBApplication.getToday() gives the day the screen treats as today, so the row lands on
		// the page shown at start.
		today.setDate(SBApplication.getToday().getTime());
		today.setTimeStyle(Integer.valueOf(timeStyle));
		today.setSteps(Long.valueOf(4321));
		today.setDistance(Integer.valueOf(300000));
		today.setCalories(Integer.valueOf(150000));
		today.setActive(Long.valueOf(25));
		today.setFloor(Integer.valueOf(3));
		DataManager.getInstance().getSportInfoDao().add(today);
	}

	@After
	public void closeScreenAndBracelet() {
		if (screen != null) {
			// Pausing, stopping and destroying in this order runs the activity's own teardown
			// before the next test.
			screen.pause().stop().destroy();
			screen = null;
		}
		if (bracelet != null) {
			bracelet.powerOff();
		}
	}

	/**
	 * Runs everything queued on the main looper over the next three seconds of looper time.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/**
	 * Polls for up to 30 seconds of wall time; each round advances the main looper 20 ms and
	 * sleeps 20 ms so BLE and sync threads also progress, and once the condition holds it settles
	 * again so follow-up UI work finishes.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		settle();
	}

	/** Starts the main screen once its BLE manager has bound the service, as it does on a phone. */
	private static MainActivity launch() throws Exception {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = screen.get();
		// getService() turns non-null once the BLE manager's service is bound; the connection
		// tests depend on this.
		waitFor(() -> SBApplication.getBleManager().getService() != null);
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ListView todaysCards(MainActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_info_list_pager);
		// The fragment of the pager's current page, which at launch is today's.
		Fragment today = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
		return (ListView) today.getView().findViewById(R.id.dashboard_list);
	}

	/** The number a card's counter shows. */
	private static String shown(View card) throws Exception {
		// The number lives in a private showNumber field of the counter view, the first child of
		// sport_info_data, so it is read by reflection rather than from a TextView.
		View counter = ((ViewGroup) card.findViewById(R.id.sport_info_data)).getChildAt(0);
		Field number = counter.getClass().getDeclaredField("showNumber");
		number.setAccessible(true);
		return (String) number.get(counter);
	}

	/** Lays out and draws the window at 480x800 with the list scrolled to each of today's cards. */
	private static void drawEveryCard(MainActivity activity) {
		View window = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// setSelection scrolls to each card so it is bound and laid out; drawing it at 480x800
		// makes a card that cannot draw its data throw and fail the test.
		for (int card = 0; card < todaysCards(activity).getCount(); card++) {
			todaysCards(activity).setSelection(card);
			window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			window.layout(0, 0, 480, 800);
			window.draw(canvas);
		}
	}

	private static int imageOf(View view) {
		// The drawable's source resource id, compared with R.drawable ids to tell the connect and
		// disconnect icons apart.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void headerAndTodaysCardsShowTheStore() throws Exception {
		MainActivity activity = launch();
		assertEquals("Kim", text(activity.getWindow().getDecorView(), R.id.person_info_name));
		assertEquals("172cm", text(activity.getWindow().getDecorView(), R.id.person_info_height));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_info_list_pager);
		// Today's page is the last of the pager's 15, so the current item is 14.
		assertEquals(15, pager.getAdapter().getCount());
		assertEquals(14, pager.getCurrentItem());

		ListView cards = todaysCards(activity);
		assertEquals(9, cards.getCount());
		View steps = cards.getChildAt(0);
		assertEquals(View.VISIBLE, steps.findViewById(R.id.sport_info_data).getVisibility());
		// The step card comes first and shows the 4321 steps of the stored row.
		assertEquals("4321", shown(steps));
	}

	@Test
	public void todaysCaloriesAddTheLoggedActivitiesToTheLiveRow() throws Exception {
		// A second row for today, style 10, with the same 150 kcal as the style-2 row.
		addToday(10);
		// half an hour of running at 600 kcal an hour
		Date now = new Date();
		DataManager.getInstance().getActiveLogDao().saveLog(new ActiveLog2(null, now, now, 30L, "Running", 600000, now));
		MainActivity activity = launch();
		ListView cards = todaysCards(activity);
		// The calorie card at position 2 shows 150 from the stored row plus 300 for half an hour
		// at 600 an hour, 450 in all; getView builds the row afresh, so it need not be on screen.
		assertEquals("450", shown(cards.getAdapter().getView(2, null, cards)));
	}

	@Test
	public void pausingTheMainScreenStopsTheCountersListening() throws Exception {
		MainActivity activity = launch();
		// The tracker's PropertyChangeSupport is private, so it is read by reflection to count its
		// listeners.
		PropertyChangeSupport tracker = ReflectionHelpers.getField(activity.getTracker(), "support");
		assertTrue(counters(tracker) > 0);
		screen.pause();
		settle();
		screen.resume();
		// After pause the counters have unregistered, and resume does not register them again, so
		// the count stays 0.
		assertEquals(0, counters(tracker));
	}

	/** How many of the cards' counters listen for the screen going inactive. */
	private static int counters(PropertyChangeSupport tracker) {
		int count = 0;
		for (PropertyChangeListener listener : tracker.getPropertyChangeListeners("ActivityActive")) {
			// Only listeners whose class is named NBSActivityListener count; other listeners on
			// the same property are ignored.
			if (listener.getClass().getSimpleName().equals("NBSActivityListener")) count++;
		}
		return count;
	}

	@Test
	public void tappingACardExpandsItOrOpensItsLog() throws Exception {
		MainActivity activity = launch();
		ListView cards = todaysCards(activity);
		// Tapping the step card expands its content group in place rather than starting an
		// activity.
		cards.performItemClick(cards.getChildAt(0), 0, 0);
		settle();
		assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.main_list_item_contentGroup).getVisibility());

		// Card 5 instead starts WaterLogActivity, passing the start of today in millis as the
		// "calendar" extra.
		cards.performItemClick(cards.getChildAt(5), 5, 5);
		Intent log = shadowOf(activity).getNextStartedActivity();
		assertEquals(WaterLogActivity.class.getName(), log.getComponent().getClassName());
		assertEquals(SBApplication.getToday().getTimeInMillis(), log.getLongExtra("calendar", 0));
	}

	/** Long-presses a card and picks an entry of its menu. */
	private static void cardMenu(MainActivity activity, int card, int entry) {
		// The long-press opens a list dialog, and clickOnItem picks an entry by its position.
		todaysCards(activity).getChildAt(card).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		settle();
	}

	@Test
	public void cardMenuMovesAndHidesCardsAndShowAllBringsThemBack() throws Exception {
		AppPrefs.setBatteryLevel((byte) 80);
		MainActivity activity = launch();
		// Entry 0 on card 1 moves distance to the top, as the km unit on the first row confirms.
		cardMenu(activity, 1, 0);
		assertEquals(activity.getString(R.string.main_ui_distance_km_hint),
				text(todaysCards(activity).getChildAt(0), R.id.sport_info_unit));
		assertTrue(HomeCardManager.getInstance().getCards().get(0) instanceof DistanceMetric);

		// Entry 1 on the now-first distance card hides it, leaving eight cards with steps first.
		cardMenu(activity, 0, 1);
		assertEquals(8, todaysCards(activity).getCount());
		assertEquals(activity.getString(R.string.main_ui_step_hint),
				text(todaysCards(activity).getChildAt(0), R.id.sport_info_unit));

		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		// With a card hidden the options menu offers show-all; choosing it restores all nine in
		// the default order, so distance is back at position 1 rather than on top.
		assertTrue(menu.findItem(R.id.action_showing_all).isVisible());
		shadowOf(activity).clickMenuItem(R.id.action_showing_all);
		settle();
		assertEquals(9, todaysCards(activity).getCount());
		assertTrue(HomeCardManager.getInstance().getCards().get(1) instanceof DistanceMetric);
	}

	@Test
	public void connectIconReconnectsThePairedBraceletAndFollowsItsState() throws Exception {
		AppPrefs.setDeviceAddress(ADDRESS);
		MatchKeyPrefs.setMatchKey(KEY);
		bracelet = new Bracelet(ADDRESS, KEY);
		MainActivity activity = launch();
		BleManager manager = SBApplication.getBleManager();
		View icon = activity.findViewById(R.id.device_connect_state);
		// The bracelet is still off, so the app's start-up attempt ends on the disconnected icon
		// once any sync has finished.
		waitFor(() -> !manager.isSyncing() && imageOf(icon) == R.drawable.disconnect);
		assertEquals(activity.getString(R.string.setting_device_disconnected),
				text(activity.getWindow().getDecorView(), R.id.device_state));

		// Powering on and tapping the icon makes the app connect; the wait covers both the linking
		// and the sync after it.
		bracelet.powerOn();
		icon.performClick();
		waitFor(() -> manager.isConnected() && !manager.isSyncing() && imageOf(icon) == R.drawable.connect);
		// Linking sets the bracelet's clock.
		assertTrue(bracelet.isClockSet());
		assertEquals(activity.getString(R.string.setting_device_connected),
				text(activity.getWindow().getDecorView(), R.id.device_state));
		Field battery = BatteryView.class.getDeclaredField("battery");
		battery.setAccessible(true);
		// The battery view's private battery field must equal the level the bracelet reports.
		assertEquals(bracelet.battery, battery.getInt(activity.findViewById(R.id.device_battery)));
		// the live row the bracelet sent on linking fills today's cards
		drawEveryCard(activity);
	}

	@Test
	public void reopenedMainScreenConnectsAgainByItself() throws Exception {
		AppPrefs.setDeviceAddress(ADDRESS);
		MatchKeyPrefs.setMatchKey(KEY);
		bracelet = new Bracelet(ADDRESS, KEY);
		// 40 steps are walked before the first launch and 25 more before the second; the step card
		// shows the bracelet's total, 40 and then 65, rather than the stored 4321.
		bracelet.walk(Calendar.getInstance(), 40);
		bracelet.powerOn();
		MainActivity first = launch();
		waitFor(() -> SBApplication.getBleManager().isConnected() && "40".equals(shown(todaysCards(first).getChildAt(0))));
		// The bracelet stays on while the first screen is destroyed, so the second launch must
		// reconnect without a tap.
		screen.pause().stop().destroy();

		bracelet.walk(Calendar.getInstance(), 25);
		MainActivity again = launch();
		waitFor(() -> SBApplication.getBleManager().isConnected() && "65".equals(shown(todaysCards(again).getChildAt(0))));
		assertEquals(again.getString(R.string.setting_device_connected),
				text(again.getWindow().getDecorView(), R.id.device_state));
	}

	@Test
	public void shareSendsTodaysStepsDistanceAndCalories() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.bt_share_in_deviceset).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The started intent is a chooser, and the real send intent travels inside it as
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Built from the stored row: 300000 of distance becomes 3000 m and 150000 of calories
		// becomes 150 kcal.
		assertEquals("Today: 4321 steps, 3000 m, 150 kcal", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsIconOpensSettingsAndAChangedProfileRefreshesTheHeader() throws Exception {
		MainActivity activity = launch();
		activity.findViewById(R.id.bt_setting_in_deviceset).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		// Only the started intent is checked; SettingActivity itself is not built here.
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setName("Kimberly");
		DataManager.getInstance().getUserProfileDao().save(profile);
		// Delivering the result with this request code and no data makes the screen reread the
		// saved profile, as the new name in the header shows.
		shadowOf(activity).receiveResult(settings, 4097, null);
		assertEquals("Kimberly", text(activity.getWindow().getDecorView(), R.id.person_info_name));
	}

	@Test
	public void rotatedMainScreenShowsOnePageThatTakesTheSettingsResult() throws Exception {
		launch();
		// recreate() destroys and rebuilds the activity as a rotation would, so the wait checks
		// the BLE manager exists before asking for its service.
		screen.recreate();
		MainActivity activity = screen.get();
		waitFor(() -> SBApplication.getBleManager() != null && SBApplication.getBleManager().getService() != null);
		ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// After recreation there is one page in the content view and one added fragment, not a
		// restored copy beside a new one.
		assertEquals(1, container.getChildCount());
		assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(page -> page != null && page.isAdded()).count());

		activity.findViewById(R.id.bt_setting_in_deviceset).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
		profile.setName("Kimberly");
		DataManager.getInstance().getUserProfileDao().save(profile);
		// The rebuilt activity still handles the settings result and refreshes the header.
		shadowOf(activity).receiveResult(settings, 4097, null);
		assertEquals("Kimberly", text(activity.getWindow().getDecorView(), R.id.person_info_name));
	}

	@Test
	public void socialNetworkActivityShowsTheMainInfoLayout() {
		// SocialNetworkActivity inflates the same layout, so it too has the main pager.
		assertNotNull(Robolectric.buildActivity(SocialNetworkActivity.class).setup().get()
				.findViewById(R.id.main_info_list_pager));
	}
}
