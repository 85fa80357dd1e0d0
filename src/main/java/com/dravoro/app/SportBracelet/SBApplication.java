/*
 * Process-wide holder of static state. onCreate records the instance and registers the activity
 * tracker, so getInstance, and every preferences class that uses it, works only after the
 * application has been created. The notifier and the BLE manager are plain static fields that
 * callers set and clear. Each calendar helper builds a new Calendar per call, so callers may
 * change the result freely.
 */
package com.dravoro.app.SportBracelet;

import android.app.Application;

import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.util.PropertyNotifier;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The application: holds the app instance, the request executor, the current-activity tracker,
 * the event notifier published by MainActivity, the shared BLE manager and the connection status,
 * and gives the clock and calendar helpers.
 */
public class SBApplication extends Application {

	/** The app keeps one local user; every stored entity carries this id. */
	private static final Integer LOCAL_USER_ID = Integer.valueOf(1);

	private static SBApplication instance;

	private static PropertyNotifier propertyNotifier;

	private static BleManager bleManager;

	/**
	 * Created with the class, so both exist before onCreate and are never null.
	 */
	private static final ConnectionStatus connectionStatus = new ConnectionStatus();

	private static final ActivityTracker activityTracker = new ActivityTracker();

	// Requests are sent one after another, in the order they were queued.
	private static final Executor executor = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Registered once per process, so the tracker sees every activity from the first one on.
		registerActivityLifecycleCallbacks(activityTracker);
	}

	public static SBApplication getInstance() {
		return instance;
	}

	public static Executor getExecutor() {
		return executor;
	}

	public static ActivityTracker getActivityTracker() {
		return activityTracker;
	}

	/**
	 * The notifier of the running MainActivity, or null while none is running.
	 */
	public static PropertyNotifier getPropertyNotifier() {
		return propertyNotifier;
	}

	public static void setPropertyNotifier(PropertyNotifier notifier) {
		propertyNotifier = notifier;
	}

	/**
	 * The BLE manager of the main screen, or null while none is set.
	 */
	public static BleManager getBleManager() {
		return bleManager;
	}

	public static void setBleManager(BleManager manager) {
		bleManager = manager;
	}

	public static void releaseBleManager() {
		// Same effect as setBleManager(null).
		bleManager = null;
	}

	public static ConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}

	/**
	 * Now, in the phone's time zone.
	 */
	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/**
	 * Now, in the given time zone.
	 */
	public static Calendar getCalendar(TimeZone timeZone) {
		return Calendar.getInstance(timeZone);
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	/**
	 * Today at 00:00:00.000.
	 */
	public static Calendar getToday() {
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY sets the 24-hour field directly. For example, a call at 15:42:10.123 gives
		// 00:00:00.000 on the same date in the phone's zone.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * A calendar in the target zone at the given instant (read in the source zone), so its fields
	 * give that instant's time of day in the target zone.
	 */
	public static Calendar convertCalendar(TimeZone from, TimeZone to, long time) {
		// The instant comes only from time, and setTimeZone(to) recomputes the fields, so from
		// does not change the result. For example, an instant at 12:00 UTC with to at UTC+8 gives
		// HOUR_OF_DAY 20.
		Calendar calendar = Calendar.getInstance(from);
		calendar.setTimeInMillis(time);
		calendar.setTimeZone(to);
		return calendar;
	}

	/**
	 * Not getUserId: ContextWrapper already has an instance getUserId().
	 */
	public static Integer getLocalUserId() {
		// Returns the same Integer object on every call.
		return LOCAL_USER_ID;
	}
}
