/*
 * Hosts the alarm list in a FrameLayout with a generated id, and keeps that id across recreation
 * so the restored fragment finds its container again. The add menu opens the single-alarm editor
 * for a new alarm, unless four or more alarms already exist. Results coming back from the editor
 * are passed on to the list fragment, which reloads on result 10.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.UUID;

public class AlarmMainSettingActivity extends FragmentActivity
{
	private static final String ROOT_VIEW_ID_KEY = AlarmMainSettingActivity.class.getName() + ".rootViewId";
	private static final String FRAGMENT_TAG = AlarmMainSettingActivity.class.getName() + ".fragment";
	
	private Fragment fragment;
	private int rootViewId;
	
	/**
	 * The absolute value of a random UUID's hash serves as the container view id.
	 */
	public static int generateViewId() {return Math.abs(UUID.randomUUID().hashCode());}
	
	public static void start(final Activity activity)
	{
		Intent intent = new Intent(activity, AlarmOneSettingActivity.class);
		// 65535 is the marker for a new alarm: the editor then builds a fresh record and leaves
		// out the delete menu.
		intent.putExtra("ALARM_NUMBER", 65535L);
		activity.startActivityForResult(intent, 0);
		return;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// fragment is assigned in onCreate. Forwarding here is how the list's onActivityResult
		// sees the editor's result code.
		fragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Restoring the saved id keeps the container id equal to the one the restored fragment was
		// added to; 0 means no id was saved.
		if (savedInstanceState != null) {
			rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);
		}
		
		// create root view
		FrameLayout layout = new FrameLayout(this);
		
		// assign wrapping view id
		if (rootViewId == 0)
			rootViewId = generateViewId();
		
		layout.setId(rootViewId);
		
		// set the root view
		setContentView(layout);
		
		// add an appropriate fragment, unless a recreated activity got the old one back
		fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		// A restored fragment is found by its tag, so only a first launch adds a new one and the
		// list fragments don't stack.
		if (fragment == null) {
			fragment = AlarmListFragment.builder().build();
			getSupportFragmentManager()
					.beginTransaction()
					.add(rootViewId, fragment, FRAGMENT_TAG)
					.show(fragment).commit();
		}
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		return;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.addalarm, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.alarm_add_new_alarm:
				int count = DataManager.getInstance().getAlarmDao().getAllWithoutEmpty().size();
				// Four non-empty alarms is the limit here. With 4 already stored a toast is shown
				// instead of opening the editor; with 3 the editor opens.
				if (count >= 4)
					Toast.makeText(getBaseContext(), R.string.dialog_alarm_less_than_message, Toast.LENGTH_SHORT).show();
				else AlarmMainSettingActivity.start(this);
				break;
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
