/*
 * Drives each log screen in the app through Robolectric the way a user would. Every test opens a
 * log screen for one day, follows the add, edit, star and delete flows through the screens it
 * starts, and then checks the stored rows through DataManager along with the list the screen
 * shows. `launch` and `open` build activities from the intents the code sends, and `back` returns
 * a finished child's result to its parent, so each test runs in the same order as the app's own
 * screen stack. The find and search pages used by `searchAndPick` are kept in fields so that
 * `saved` can unwind them later in the same test.
 */
package com.dravoro.app.SportBracelet.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.secondary.activeWindow.ActiveLogActivity;
import com.dravoro.app.SportBracelet.secondary.activeWindow.EditorActiveLogActivity;
import com.dravoro.app.SportBracelet.secondary.foodWindow.EditorFoodLogActivity;
import com.dravoro.app.SportBracelet.secondary.foodWindow.FindUsingInfoActivity;
import com.dravoro.app.SportBracelet.secondary.foodWindow.FoodLogActivity;
import com.dravoro.app.SportBracelet.secondary.foodWindow.SearchInfoActivity;
import com.dravoro.app.SportBracelet.secondary.sleepWindow.EditorSleepLogActivity;
import com.dravoro.app.SportBracelet.secondary.sleepWindow.SleepLogActivity;
import com.dravoro.app.SportBracelet.secondary.sleepWindow.StartSleepActivity;
import com.dravoro.app.SportBracelet.secondary.waterWindow.WaterLogActivity;
import com.dravoro.app.SportBracelet.secondary.weightWindow.EditorWeightLogActivity;
import com.dravoro.app.SportBracelet.secondary.weightWindow.NewFoodPlanActivity;
import com.dravoro.app.SportBracelet.secondary.weightWindow.PlanChooseActivity;
import com.dravoro.app.SportBracelet.secondary.weightWindow.WeightLogActivity;
import com.dravoro.app.SportBracelet.ui.LineView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The log screens, each opened from its dashboard card with the day in "calendar". */
@RunWith(RobolectricTestRunner.class)
public class LogScreensTest {

	/**
	 * Runs two seconds of main-looper time so that posted work and delayed callbacks finish before
	 * the test reads any view or the database.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static Calendar day(int offset) {
		// `getToday` supplies the base day and the offset is added in whole calendar days, so
		// day(-1) is the day before it.
		Calendar day = SBApplication.getToday();
		day.add(Calendar.DATE, offset);
		return day;
	}

	private static <T extends Activity> T launch(Class<T> type, Calendar day) {
		// Screens read their day from the "calendar" extra as epoch milliseconds, the same way the
		// dashboard cards pass it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("calendar", day.getTimeInMillis());
		// `setup` runs the activity through create, start, post-create, resume and visible, so its
		// views and list adapters exist before the test touches them.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Turns the phone: the screen is recreated from its saved state. */
	private static <T extends FragmentActivity> T rotated(ActivityController<T> screen) {
		// `recreate` saves the state, destroys the activity and builds a new instance, so
		// `screen.get()` has to be read again afterwards instead of keeping the old reference.
		screen.recreate();
		idle();
		T activity = screen.get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The content view's first child must hold exactly one child, so the rebuilt screen shows
		// one page rather than a second one stacked on top of the restored page.
		assertEquals(activity.getClass().getSimpleName() + " pages shown", 1, ((ViewGroup) content.getChildAt(0)).getChildCount());
		int pages = 0;
		// The support fragment manager's list can contain null slots, so only non-null fragments
		// are counted; exactly one must survive the recreate.
		for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
			pages += page == null ? 0 : 1;
		}
		assertEquals(activity.getClass().getSimpleName() + " pages kept", 1, pages);
		return activity;
	}

	private static <T extends FragmentActivity> T rotated(Class<T> type, Intent intent) {
		// `setup` and `idle` come before the rotation so that the screen is fully running and has
		// saved real state before it is recreated.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		idle();
		return rotated(screen);
	}

	private static Intent screen(Class<? extends Activity> type, Calendar day) {
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("calendar", day.getTimeInMillis());
	}

	private static <T extends Activity> T open(Activity from, Class<T> type) {
		// `getNextStartedActivity` takes the intent off the shadow's queue, so every started
		// screen can be opened only once, and a test that clicks twice must open twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The child is built from the very intent the parent sent, so extras such as the day and
		// the chosen name reach it as they would in the app.
		T next = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return next;
	}

	/** The child closed: its result goes back to the screen that opened it. */
	private static void back(Activity from, Activity child) {
		// A child that has not called finish would never return a result in the app, so a screen
		// that stays open fails the test here.
		assertTrue(child.isFinishing());
		// Robolectric matches the child's starting intent to the request code the parent used,
		// then calls the parent's onActivityResult with the child's code and data.
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static ListView list(Activity activity, int id) {
		// The cast assumes the id names a ListView in the current layout; a different view type
		// fails with ClassCastException.
		return (ListView) activity.findViewById(id);
	}

	private static void tap(ListView list, int position) {
		// `getView` with a null convert view inflates a fresh row for the click, and the position
		// is passed as the row id as well.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void pickTime(View field, int hour, int minute) {
		// Tapping the field opens a TimePickerDialog; after the idle it is the latest dialog, and
		// confirming with the positive button sends the chosen time back to the editor.
		field.performClick();
		idle();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void confirmDelete(Activity editor) {
		// The delete menu item only asks first; the log is removed when the AlertDialog's positive
		// button is pressed.
		shadowOf(editor).clickMenuItem(R.id.delete_log);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Set by `searchAndPick` and read by `saved`, so `saved` is only valid after a `searchAndPick`
	 * in the same test.
	 */
	private FindUsingInfoActivity find;
	private SearchInfoActivity results;

	/** Add through the find page and its search page: common to the activity and food logs. */
	private <E extends Activity> E searchAndPick(Activity log, String text, Class<E> editorType) {
		// The add action opens the find page, whose search field responds to a touch-down rather
		// than a click, so a raw ACTION_DOWN at (1, 1) is sent to open the search page.
		shadowOf(log).clickMenuItem(R.id.add_new_log);
		find = open(log, FindUsingInfoActivity.class);
		View search = find.findViewById(R.id.find_log_search);
		long now = SystemClock.uptimeMillis();
		search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		results = open(find, SearchInfoActivity.class);
		type(results, R.id.search_log_search, text);
		// The test types a prefix and takes the first match, so "Runn" has to bring up Running as
		// row 0.
		tap(list(results, R.id.search_log_list), 0);
		return open(results, editorType);
	}

	/** The editor saved: its result closes the search and find pages on the way back to the log. */
	private void saved(Activity log, Activity editor) {
		// The editor's result finishes the search page, whose result in turn finishes the find
		// page; the order runs from the inside out, and each step checks that the page is
		// finishing.
		back(results, editor);
		back(find, results);
		back(log, find);
	}

	/**
	 * The 1:15 picked on the duration field is stored as 75 minutes (60 + 15). Saving also adds
	 * the sport to the common list, and tapping the star makes it the first favorite.
	 */
	@Test
	public void activityLogAddsThroughSearchEditsStarsAndDeletes() {
		Calendar day = day(0);
		ActiveLogActivity log = launch(ActiveLogActivity.class, day);
		EditorActiveLogActivity editor = searchAndPick(log, "Runn", EditorActiveLogActivity.class);
		pickTime(editor.findViewById(R.id.editor_active_duration_time), 1, 15);
		editor.findViewById(R.id.editor_log_in).performClick();
		saved(log, editor);

		List<ActiveLog2> stored = DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(day);
		assertEquals(1, stored.size());
		assertEquals("Running", stored.get(0).getSportName());
		assertEquals(75L, stored.get(0).getDuration().longValue());
		ListView rows = list(log, R.id.sleep_log_list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(1, DataManager.getInstance().getSportDao().getCommonList().size());

		tap(rows, 0);
		EditorActiveLogActivity edit = open(log, EditorActiveLogActivity.class);
		edit.findViewById(R.id.image_star).performClick();
		assertEquals("Running", DataManager.getInstance().getSportDao().getFavorite().get(0).getName());
		confirmDelete(edit);
		back(log, edit);
		// The `rows` adapter is the same one the screen keeps, so its count changing to zero shows
		// that the list refreshed when the delete result came back.
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(day).isEmpty());
	}

	/**
	 * Entering two servings of Rice shows 260 calories in the editor. The spinner choice at index
	 * 3 is stored as meal time 3, and the log header shows the day's total using the
	 * `calories_case` format.
	 */
	@Test
	public void foodLogAddsByMealWithCaloriesEditsStarsAndDeletes() {
		Calendar day = day(0);
		FoodLogActivity log = launch(FoodLogActivity.class, day);
		EditorFoodLogActivity editor = searchAndPick(log, "Rice", EditorFoodLogActivity.class);
		type(editor, R.id.editor_food_count, "2");
		assertEquals("260", ((TextView) editor.findViewById(R.id.editor_food_calories)).getText().toString());
		((Spinner) editor.findViewById(R.id.spinner)).setSelection(3);
		idle();
		editor.findViewById(R.id.editor_log_in).performClick();
		saved(log, editor);

		DietRecord meal = DataManager.getInstance().getDietLogRepository().getLogListWithoutEmpty(day).get(0);
		assertEquals("Rice", meal.getFoodName());
		assertEquals(2L, meal.getEatNumber().longValue());
		assertEquals(3, meal.getMealTime().intValue());
		assertEquals(String.format(log.getString(R.string.calories_case), 260),
				((TextView) log.findViewById(R.id.food_log_current)).getText().toString());
		ListView rows = list(log, R.id.food_log_list);
		// One stored meal gives the adapter two rows, and row 1 is the one opened for editing
		// below.
		assertEquals(2, rows.getAdapter().getCount());

		tap(rows, 1);
		EditorFoodLogActivity edit = open(log, EditorFoodLogActivity.class);
		edit.findViewById(R.id.image_star).performClick();
		assertEquals(1, DataManager.getInstance().getFoodListLogRepository().getFavorite().size());
		confirmDelete(edit);
		back(log, edit);
		assertEquals(0, rows.getAdapter().getCount());
	}

	/**
	 * The timer's recorded night is set to 450 minutes, 7.5 hours, instead of waiting, and then a
	 * 13:00 to 14:30 nap is added through the pickers. That nap comes back as 90 minutes, and
	 * deleting list row 1 leaves only the night.
	 */
	@Test
	public void sleepLogComesFromTheTimerAndThePickersAndIsDeleted() throws Exception {
		Calendar day = day(0);
		SleepLogActivity log = launch(SleepLogActivity.class, day);
		log.findViewById(R.id.sleep_log_bt_start_sleep).performClick();
		StartSleepActivity timer = open(log, StartSleepActivity.class);
		// The timer's page is found by its tag, the activity's class name followed by ".fragment",
		// and its private `sleepMinutes` field is written by reflection.
		Object running = timer.getSupportFragmentManager().findFragmentByTag(StartSleepActivity.class.getName() + ".fragment");
		Field minutes = running.getClass().getDeclaredField("sleepMinutes");
		minutes.setAccessible(true);
		minutes.setLong(running, 450L); // the night passed
		// Pressing the awake button stores the elapsed minutes and finishes the timer, which
		// `back` then checks.
		timer.findViewById(R.id.start_sleep_awake_bt).performClick();
		back(log, timer);
		List<SleepLogEntry> nights = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(day);
		assertEquals(1, nights.size());
		assertEquals(450L, nights.get(0).getSleepTime().longValue());

		shadowOf(log).clickMenuItem(R.id.add_new_log);
		EditorSleepLogActivity editor = open(log, EditorSleepLogActivity.class);
		pickTime(editor.findViewById(R.id.editor_sleep_time_picker_start), 13, 0);
		pickTime(editor.findViewById(R.id.editor_sleep_time_picker_end), 14, 30);
		editor.findViewById(R.id.editor_log_in).performClick();
		back(log, editor);
		nights = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(day);
		assertEquals(2, nights.size());
		assertEquals(90L, nights.get(1).getSleepTime().longValue());
		ListView rows = list(log, R.id.sleep_log_list);
		assertEquals(2, rows.getAdapter().getCount());

		tap(rows, 1);
		EditorSleepLogActivity edit = open(log, EditorSleepLogActivity.class);
		confirmDelete(edit);
		back(log, edit);
		nights = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(day);
		assertEquals(1, nights.size());
		assertEquals(450L, nights.get(0).getSleepTime().longValue());
	}

	/**
	 * The quick-add entry is stored as 5000 and the typed 250 as 2500, in tenths of a millilitre,
	 * so the day's consumed text contains 750 (500 + 250).
	 */
	@Test
	public void waterIsAddedByQuickAddAndPickerInTheChosenUnitAndDeleted() {
		Calendar day = day(0);
		WaterLogActivity log = launch(WaterLogActivity.class, day);
		log.findViewById(R.id.quick_add_normal_text).performClick();
		log.findViewById(R.id.waterlog_button).performClick();
		type(log, R.id.mainPartText, "250");
		log.findViewById(R.id.waterlog_button).performClick();
		idle();
		List<WaterLogEntry> drunk = DataManager.getInstance().getWaterLogManager().getLogListWithoutEmpty(day);
		assertEquals(2, drunk.size());
		assertEquals(5000L, drunk.get(0).getAmount().longValue());
		assertEquals(2500L, drunk.get(1).getAmount().longValue());
		assertTrue(((TextView) log.findViewById(R.id.txt_water_consumed_today)).getText().toString().contains("750"));

		ListView rows = list(log, R.id.water_log_list);
		// A row's own delete button opens a confirm dialog, and the entry stays until its positive
		// button is pressed.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.water_log_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		drunk = DataManager.getInstance().getWaterLogManager().getLogListWithoutEmpty(day);
		assertEquals(1, drunk.size());
		assertEquals(2500L, drunk.get(0).getAmount().longValue());

		UserProfile user = DataManager.getInstance().getUserProfileDao().getEntity();
		// With the water unit "1", the typed amount is read as ounces, and the screen is opened
		// for the day before so that the new entry is the only one at index 0.
		user.setWaterUnit("1");
		DataManager.getInstance().getUserProfileDao().save(user);
		WaterLogActivity ounces = launch(WaterLogActivity.class, day(-1));
		type(ounces, R.id.mainPartText, "10");
		ounces.findViewById(R.id.waterlog_button).performClick();
		long tenths = DataManager.getInstance().getWaterLogManager().getLogListWithoutEmpty(day(-1)).get(0).getAmount();
		// Ten US fluid ounces are about 295.7 ml, or 2957 tenths, and that sits inside the
		// accepted window.
		assertTrue("10 oz in tenths of ml: " + tenths, tenths > 2900 && tenths < 3000);
	}

	@Test
	public void weightLogChartTypesAndAnEntryAddedEditedDeleted() {
		Calendar day = day(-1);
		WeightLogActivity log = launch(WeightLogActivity.class, day);
		Spinner chart = (Spinner) log.findViewById(R.id.spinner);
		// The loop runs from type 2 down to 0, checks each label against the weight, fat and BMI
		// strings, and leaves the weight chart selected for the chart checks further down.
		for (int type = 2; type >= 0; type--) {
			chart.setSelection(type);
			idle();
			assertEquals(log.getString(new int[] {R.string.weight_log_weight, R.string.weight_log_fat, R.string.weight_log_bmi}[type]),
					chart.getSelectedItem());
		}

		shadowOf(log).clickMenuItem(R.id.add_new_log);
		EditorWeightLogActivity editor = open(log, EditorWeightLogActivity.class);
		type(editor, R.id.editor_weight_log_weight, "72.35");
		type(editor, R.id.editor_weight_log_fat, "20");
		editor.findViewById(R.id.editor_log_in).performClick();
		back(log, editor);
		WeightLog2 entry = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(day).get(0);
		// Weight is stored in thousandths of a kilogram, so 72.35 becomes 72350, while body fat is
		// kept as a whole number.
		assertEquals(72350L, entry.getWeight().longValue());
		assertEquals(20L, entry.getBodyfat().longValue());
		ListView rows = list(log, R.id.weight_log_list);
		assertEquals(1, rows.getAdapter().getCount());
		((ViewGroup) log.findViewById(R.id.statistic_switcher)).getChildAt(1).performClick();
		LineView week = (LineView) ((ViewGroup) log.findViewById(R.id.statistic_Switchee)).getChildAt(0);
		List<Integer> points = ReflectionHelpers.getField(week, "dataValues");
		assertEquals("the day's own weighing", 72.35, points.get(6) / ReflectionHelpers.<Double>getField(week, "valueScale"), 0.001);
		assertEquals("the week's 7 points are joined by 6 lines, none left from the day's chart",
				6, ReflectionHelpers.<List<?>>getField(week, "segments").size());

		tap(rows, 0);
		EditorWeightLogActivity edit = open(log, EditorWeightLogActivity.class);
		type(edit, R.id.editor_weight_log_weight, "71");
		// Saving is tried with invalid input: a bare "%" for body fat, then a bare "." for fat,
		// then a bare "." for weight. After each of the asserted attempts the editor has to stay
		// open.
		type(edit, R.id.editor_weight_log_fat, "%");
		edit.findViewById(R.id.editor_log_in).performClick();
		assertFalse("a bare % is no body fat", edit.isFinishing());
		type(edit, R.id.editor_weight_log_fat, ".");
		edit.findViewById(R.id.editor_log_in).performClick();
		type(edit, R.id.editor_weight_log_weight, ".");
		type(edit, R.id.editor_weight_log_fat, "18");
		edit.findViewById(R.id.editor_log_in).performClick();
		assertFalse("a bare . is no number", edit.isFinishing());
		type(edit, R.id.editor_weight_log_weight, "71");
		// "18.5%" is accepted and stored as 18, and the new weight 71 is stored as 71000, both
		// read again by id.
		type(edit, R.id.editor_weight_log_fat, "18.5%");
		edit.findViewById(R.id.editor_log_in).performClick();
		back(log, edit);
		assertEquals(71000L, DataManager.getInstance().getWeightLogDao().getById(entry.getId()).getWeight().longValue());
		assertEquals(18L, DataManager.getInstance().getWeightLogDao().getById(entry.getId()).getBodyfat().longValue());

		tap(rows, 0);
		EditorWeightLogActivity delete = open(log, EditorWeightLogActivity.class);
		// The menu is built directly to check that the delete item is visible when an existing
		// entry is opened, before it is used.
		RoboMenu menu = new RoboMenu(delete);
		delete.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.delete_log).isVisible());
		confirmDelete(delete);
		back(log, delete);
		assertTrue(DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(day).isEmpty());
		assertEquals(0, rows.getAdapter().getCount());
	}

	/**
	 * Every editor and log screen is recreated and has to come back with exactly one page. Each
	 * log screen's add action still has to start a screen, and weight typed before the rotation
	 * has to survive it and be saved.
	 */
	@Test
	public void eachLogScreenComesBackWorkingAfterRotation() {
		Calendar day = day(-1);
		// The activity and food editors are given a name extra, as the search page would supply
		// one.
		rotated(EditorActiveLogActivity.class, screen(EditorActiveLogActivity.class, day).putExtra("ActiveName", "Running"));
		rotated(EditorFoodLogActivity.class, screen(EditorFoodLogActivity.class, day).putExtra("FoodName", "Rice"));
		rotated(EditorSleepLogActivity.class, screen(EditorSleepLogActivity.class, day));
		rotated(StartSleepActivity.class, screen(StartSleepActivity.class, day));
		rotated(WaterLogActivity.class, screen(WaterLogActivity.class, day));
		for (Class<? extends FragmentActivity> type : List.of(ActiveLogActivity.class, FoodLogActivity.class, SleepLogActivity.class, WeightLogActivity.class)) {
			Activity log = rotated(type, screen(type, day));
			shadowOf(log).clickMenuItem(R.id.add_new_log);
			assertTrue(type.getSimpleName() + " adds", shadowOf(log).getNextStartedActivity() != null);
		}

		// "70" is typed before the recreate, so the saved view state has to restore the text into
		// the new editor.
		ActivityController<EditorWeightLogActivity> typed = Robolectric.buildActivity(EditorWeightLogActivity.class, screen(EditorWeightLogActivity.class, day)).setup();
		type(typed.get(), R.id.editor_weight_log_weight, "70");
		EditorWeightLogActivity editor = rotated(typed);
		assertEquals("70", ((TextView) editor.findViewById(R.id.editor_weight_log_weight)).getText().toString());
		type(editor, R.id.editor_weight_log_fat, "15");
		editor.findViewById(R.id.editor_log_in).performClick();
		assertEquals(70000L, DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(day).get(0).getWeight().longValue());
	}

	@Test
	public void weightLossPlanIsSavedWithTheGoalAndTodaysWeight() {
		// The day starts with 81 kg and body fat 20, so the later checks show that the plan
		// overwrote the weight and kept the fat.
		DataManager.getInstance().getWeightLogDao().add(new WeightLog2(null, day(0).getTime(), 81000L, 20L, SBApplication.getCurrentDate()));
		WeightLogActivity log = launch(WeightLogActivity.class, day(0));
		log.findViewById(R.id.weight_log_goal).performClick();
		NewFoodPlanActivity plan = open(log, NewFoodPlanActivity.class);
		type(plan, R.id.food_plan_current_weight, "80");
		type(plan, R.id.food_plan_edsired_weight, "75");
		plan.findViewById(R.id.editor_log_in).performClick();
		PlanChooseActivity intensity = open(plan, PlanChooseActivity.class);
		// Confirming the intensity page ends it with result code 19. When that result reaches the
		// plan page, the plan page finishes too.
		intensity.findViewById(R.id.editor_log_in).performClick();
		assertEquals(19, shadowOf(intensity).getResultCode());
		back(plan, intensity);
		assertTrue(plan.isFinishing());

		FitnessPlan2 saved = DataManager.getInstance().getFitnessPlanRepository().getEntity();
		// The 80 and 75 typed on the plan page are stored as 80000 and 75000. The target also goes
		// into the goal, and the day's weight entry is changed to 80000.
		assertEquals(80000, saved.getInitialWeight().intValue());
		assertEquals(75000, saved.getTargetWeight().intValue());
		assertEquals(0, saved.getFitnessMethod().intValue());
		assertEquals(75000L, DataManager.getInstance().getGoalDao().getEntity().getTargetWeight().longValue());
		WeightLog2 today = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(day(0)).get(0);
		assertEquals(80000L, today.getWeight().longValue());
		assertEquals("the day's recorded body fat", 20L, today.getBodyfat().longValue());
	}
}
