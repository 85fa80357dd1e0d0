/*
 * Base for the device settings page: it holds the page's views and sync flags, wires each row to
 * its listener, and shows the stored bracelet's main goal and wrist placement. Subclasses must
 * call initViews, then bindListeners, then loadDeviceInfo, because the later steps use the views
 * and the click listener that initViews creates. The syncing flag and progress bar are shared with
 * the listener and Runnable classes, which change them through updateSyncState.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.helper.MainItemOptions;
import com.dravoro.app.SportBracelet.helper.WristOptions;
import com.dravoro.app.SportBracelet.util.StringKeyValueList;

import java.beans.PropertyChangeListener;

public abstract class DeviceSettingBase extends SettingPage
{
	/**
	 * True while a sync is shown as running. SyncClickListener ignores clicks and
	 * SyncStartRunnable skips updating the display while it is set.
	 */
	boolean syncing = false;
	boolean autoSyncInitial = true;

	/**
	 * Switches the flag, the hint text and the progress bar together so they stay consistent.
	 * Hiding also resets progress to 0, so the next sync starts from an empty bar.
	 */
	void updateSyncState(boolean showSyncing) {
		if (showSyncing) {
			syncing = true;
			syncText.setText(R.string.setting_device_syncing_hint);
			syncProgress.setVisibility(View.VISIBLE);
		} else {
			syncing = false;
			syncText.setText(R.string.setting_device_sync_hint);
			syncProgress.setVisibility(View.INVISIBLE);
			syncProgress.setProgress(0);
		}
	}

	private CheckBox mAutoSync;
	ProgressBar syncProgress;

	private TextView mainItemTv,wristTv;

	private SettingItemClickListener onClickListener;

	private TextView syncText;

	private View mainItemLayout,wristLayout;

	protected PropertyChangeListener bleListener = new BleEventListener(this);

	protected void initViews()
	{
		syncText = (TextView) findView(R.id.setting_device_sync);
		syncProgress = (ProgressBar) findView(R.id.setting_device_progress);
		syncProgress.setProgress(1);
		// Applies the current flag to the freshly found views, so a recreated view still shows a
		// sync that is already running.
		updateSyncState(syncing);
		mAutoSync = (CheckBox) findView(R.id.setting_device_autosync_checkbox);
		mainItemTv = (TextView) findView(R.id.setting_device_maingoal_current);
		wristTv = (TextView) findView(R.id.setting_device_wrist_placement_current);
		mainItemLayout =  findView(R.id.setting_device_maingoal);
		wristLayout = findView(R.id.setting_device_wrist_placement);

		onClickListener = new SettingItemClickListener(this);
	}

	protected void bindListeners()
	{
		mAutoSync.setOnCheckedChangeListener(new AutoSyncCheckedListener(this));

		mainItemLayout.setOnClickListener(onClickListener);
		wristLayout.setOnClickListener(onClickListener);
		findView(R.id.setting_device_showing_type_layout).setOnClickListener(onClickListener);
		findView(R.id.setting_device_clock_type_layout).setOnClickListener(onClickListener);

		findView(R.id.setting_device_alarm_layout)
		.setOnClickListener(new AlarmSettingClickListener(this));

		findView(R.id.setting_device_sync_layout).setOnClickListener(new SyncClickListener(this));

		// autoSyncInitial is raised before setChecked, so the checked-change listener sees the
		// flag set if restoring the saved value changes the box's state.
		boolean autoSync = SyncSettings.isAutoSync();
		autoSyncInitial = true;
		mAutoSync.setChecked(autoSync);
	}

	protected void loadDeviceInfo()
	{
		// Each option list pairs display labels with stored values, so getKeyByValue turns the
		// saved main goal or wrist code back into its label.
		BraceletInfo device = DataManager.getInstance().getBraceletInfoStore().getEntity();
		String type = device.getMainGoal();
		StringKeyValueList typeKV = new MainItemOptions().buildOptions();
		mainItemTv.setText(typeKV.getKeyByValue(type));
		String wrist = device.getWristPlacement();
		StringKeyValueList wristKV = new WristOptions().buildOptions();
		wristTv.setText(wristKV.getKeyByValue(wrist));
	}



}
