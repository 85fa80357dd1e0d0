/*
 * Hosts a single water log fragment in a FrameLayout built in code. The frame gets a random id
 * that onSaveInstanceState stores and onCreate reuses on recreation, so a fragment the
 * FragmentManager restores finds a container with the same id. The day comes from the "calendar"
 * extra, defaulting to now, and is passed on through WaterFragmentBuilder. The water unit code is
 * set from the user profile on every creation.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.UnitSettings;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.main.AbsManuControlActivity;

import java.util.UUID;

public class WaterLogActivity extends AbsManuControlActivity {

	private static final String FRAGMENT_TAG = WaterLogActivity.class.getName()
			+ ".fragment";
	private static final String ROOT_VIEW_ID_KEY = WaterLogActivity.class
			.getName() + ".rootViewId";

	private int rootViewId;
	
	/**
	 * Each call yields a new random id from a UUID's hash code; nothing ties it to earlier calls.
	 */
	public static int generateViewId() {
	    return Math.abs(UUID.randomUUID().hashCode());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// A missing key gives 0, which the check below treats as having no saved id.
			this.rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);
		}
		FrameLayout layout = new FrameLayout(this);

		if (rootViewId == 0) {
			rootViewId = generateViewId();
		}
		layout.setId(rootViewId);
		setContentView(layout);

		Intent intent = getIntent();
		long date = intent.getLongExtra("calendar", SBApplication.getCurrentCalendar().getTimeInMillis());
		FragmentManager fragmentManager = getSupportFragmentManager();
		// A recreated activity keeps the fragment the fragment manager restored.
		if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
			WaterFragmentBase fragment = WaterLogFragment.newBuilder().setCalendar(date).build();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// The fragment is tagged with FRAGMENT_TAG so the check above finds it after
			// recreation.
			transaction.add(rootViewId, fragment, FRAGMENT_TAG).show(fragment);
			transaction.commit();
		}
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		// commit only schedules the transaction, so a fragment added here builds its views after
		// this line has set the unit code.
		UnitSettings.setUnitCode(DataManager.getInstance().getUserProfileDao().getEntity().getWaterUnit());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items keeps the menu available but empty.
        return true;
    }



}
