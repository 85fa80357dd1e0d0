/*
 * Closes the screen when the action bar's Up item, android.R.id.home, is picked, and passes every
 * other item to FragmentActivity.
 */
package com.dravoro.app.SportBracelet.main;

import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the screens that show Up in the action bar: Up closes the screen.
 */
public abstract class AbsManuControlActivity extends FragmentActivity {

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			// Returning true marks the item as handled, so it is not passed on.
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
