/*
 * Hosts the single-alarm editor in a FrameLayout with a generated id, and keeps the same id after
 * recreation. The ALARM_NUMBER extra picks the alarm, with 65535 meaning a new one. Going up saves
 * the alarm and returns result 10, the code the list reloads on. Delete asks for confirmation in a
 * dialog first.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dravoro.app.SportBracelet.R;

import java.util.UUID;

public class AlarmOneSettingActivity extends FragmentActivity{
	private static final String ROOT_VIEW_ID_KEY = AlarmMainSettingActivity.class.getName() + ".rootViewId";
	private static final String FRAGMENT_TAG = AlarmMainSettingActivity.class.getName() + ".fragment";
	// root view id for fragment
	private int rootViewId;
	// fragment hold the view
	private AlarmOneBaseFragment fragment;
	
	public static int generateViewId() {return Math.abs(UUID.randomUUID().hashCode());}
	
	/**
	 * Applies a picked time to the fragment's alarm and refreshes its label.
	 */
	public void loadAlarm(long timeInMillis){
		fragment.applyTime(timeInMillis);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			rootViewId = savedInstanceState.getInt(ROOT_VIEW_ID_KEY, 0);
		}
		//create root view
		FrameLayout layout = new FrameLayout(this);
		
		// assign wrapping view id
		if (rootViewId == 0)
			rootViewId = generateViewId();
		
		layout.setId(rootViewId);
		
		// set the root view
		setContentView(layout);
		// A missing extra falls back to 65535, so the editor then creates a new alarm.
		long alarmId = getIntent().getLongExtra("ALARM_NUMBER", 65535L);
		
		// add an appropriate fragment, unless a recreated activity got the old one back
		fragment = (AlarmOneBaseFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		// Only a first launch builds the fragment; on recreation the tagged one is reused along
		// with its arguments.
		if (fragment == null) {
			fragment = AlarmOneFragment.builder().setAlarmId(alarmId).build();
			getSupportFragmentManager()
					.beginTransaction()
					.add(rootViewId, fragment, FRAGMENT_TAG)
					.show(fragment).commit();
		}
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.emptyicon);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ROOT_VIEW_ID_KEY, rootViewId);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delete menu is added only when the value is not 65535.
		long alarmId = getIntent().getLongExtra("ALARM_NUMBER", -1);
		boolean isNew = (alarmId == 65535);
		if(!isNew)
			getMenuInflater().inflate(R.menu.deletealarm, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case R.id.alarm_delete_alarm:
				// The deletion runs only when the positive button is pressed; the negative button
				// has no listener, so it just closes the dialog.
				DeleteAlarmClickListener deleteAlarm = new DeleteAlarmClickListener(this);
				
				AlertDialog.Builder alarmDeleteConfirm = new AlertDialog.Builder(this).setTitle(R.string.dialog_alarm_title)
						.setMessage(R.string.dialog_alarm_message)
						.setPositiveButton(R.string.dialog_yes, deleteAlarm).setNegativeButton(R.string.dialog_no, null);
				
				alarmDeleteConfirm.show();
				break;
			case android.R.id.home:
				// The alarm is written before result 10 is set and the screen closes, so the
				// list's reload sees the change.
				fragment.saveAlarm();
				setResult(10);
				onBackPressed();
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
