/*
 * Hosts the food log list fragment in a code-built FrameLayout whose id is saved across
 * recreation. The day shown comes from the calendar extra, which defaults to the current time.
 * That day goes into a new FoodLogFragment only if no fragment is restored by tag. Activity
 * results are forwarded to the fragment, and the add menu item asks it to open the find screen for
 * the same day.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;

import java.util.UUID;

public class FoodLogActivity extends AbsManuControlActivity {

	private static final String FRAGMENT_TAG = FoodLogActivity.class.getName()
			+ ".fragment";
	
	private static final String ROOT_VIEW_ID_KEY = FoodLogActivity.class
			.getName()
			+ ".rootViewId";

	FoodLogBaseFragment fragment;

	private int rootViewId;

	static public int generateViewId() {

		return Math.abs(UUID.randomUUID().hashCode());

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results are handed on by hand; onCreate has already set fragment before any result is
		// delivered.
		fragment.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {

			// 0 means no id was saved, so a new one is generated below.
			rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);

		}

		FrameLayout view = new FrameLayout(this);

		if (rootViewId == 0) {

			rootViewId = generateViewId();

		}

		view.setId(rootViewId);

		setContentView(view);
		
		// Millis of the day to show; without the extra the current calendar's time is used.
		long time = getIntent().getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());
		
		// A recreated activity keeps the fragment the fragment manager restored, so results reach
		// the one shown.
		fragment = (FoodLogBaseFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

		if (fragment == null) {

			fragment = FoodLogFragment
				.newBuilder()
				.setCalendar(time)
				.build();

			getSupportFragmentManager().beginTransaction()
				.add(rootViewId, fragment, FRAGMENT_TAG)
				.show(fragment).commit();

		}

		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.addlog, menu);
		return true;
		
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		switch (item.getItemId()) {
		
		case R.id.add_new_log : 
			// Read again from the intent so the find screen gets the same day the fragment was
			// built with.
			long time = getIntent().getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());
			
			fragment.openFindActivity(time);
			break;
			
		}
		
		return super.onMenuItemSelected(featureId, item);
		
	}

}
