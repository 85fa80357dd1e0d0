/*
 * Lifecycle callbacks that keep a reference to the most recently resumed activity.
 * ConnectionStatus reads it to tell whether the launcher is in front.
 */
package com.dravoro.app.SportBracelet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity that was last resumed, registered by SBApplication.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	private Activity currentActivity;

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// It clears only when the destroyed activity is the stored one, so a background activity
		// finishing after another resumed leaves the newer one in place. Pausing never clears it.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
