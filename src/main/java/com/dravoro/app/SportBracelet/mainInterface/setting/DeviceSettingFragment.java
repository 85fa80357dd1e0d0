/*
 * Concrete device settings fragment. Once its view exists, it runs the base class setup sequence
 * and registers one shared BLE listener for four sync and connection events, and it removes the
 * same four in onDestroy. refresh reloads the shown bracelet info, marks the bracelet info as
 * needing sync, and fires a start-sync event with the value "start_sync_only_set".
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class DeviceSettingFragment extends DeviceSettingBase {
	private View rootView;
	/**
	 * Returns a builder whose build() creates this fragment with an empty argument bundle.
	 */
	public static DeviceSettingFragmentBuilder newInstance() {
		return new DeviceSettingFragmentBuilder();
	}

	@Override
	public boolean shouldHideKeyboard() {
		return false;
	}

	@Override
	protected View getRootView() {
		return rootView;
	}

	/**
	 * The order matters: initViews finds the views that bindListeners and loadDeviceInfo then use.
	 * Listeners are registered last, so no BLE event reaches updateSyncState before its views
	 * exist.
	 */
	public void setupView() {
		getActivity().getActionBar().setTitle(R.string.setting_title);
		initViews();
		bindListeners();
		loadDeviceInfo();



		SBApplication.getPropertyNotifier().addListener("ble_sync_over",
				bleListener);

		SBApplication.getPropertyNotifier().addListener(
				"ble_start_sync", bleListener
		);
		SBApplication.getPropertyNotifier().addListener("ble_connect_state",
				bleListener);
		SBApplication.getPropertyNotifier().addListener("ble_sync_progress",
				bleListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// A non-null view from the superclass is reused. Its parent's children are removed so it
		// can be attached to the new container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.item_setting_child_device_set, container, false);
		} else {
			((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		DebugLog.logCaller("Destroy");
		super.onDestroy();
		// Removal is guarded because the notifier can be null, and it passes the same bleListener
		// object that setupView registered.
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().removeListener("ble_sync_over",
					bleListener);
			SBApplication.getPropertyNotifier().removeListener("ble_start_sync",
					bleListener);
			SBApplication.getPropertyNotifier().removeListener("ble_connect_state",
					bleListener);
			SBApplication.getPropertyNotifier().removeListener("ble_sync_progress",
					bleListener);
		}

	}

	@Override
	public void onPause() {
		DebugLog.logCaller("Pause");
		super.onPause();
	}

	@Override
	public void onResume() {
		DebugLog.logCaller("Resume");
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.setupView();
	}

	@Override
	public void refresh() {
		loadDeviceInfo();
		SyncSettings.setBraceletInfoNeedSync(true);
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null, "start_sync_only_set");
		}
	}
}
