/*
 * Runs when BleEnsureEnabled reports success through onEnabled after the device-info row is
 * clicked. With a live link it opens SettingChildActivity on the device page. Otherwise it asks
 * the BLE manager to reconnect and refreshes the row's sync and connection text on the UI thread.
 * Nothing happens when the BLE manager is null or enabling fails.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;
import com.dravoro.app.SportBracelet.SBApplication;

class DeviceConnectCallback implements BleEnableListener {
	final DeviceInfoClickListener owner;
	private final View view;
	
	DeviceConnectCallback(DeviceInfoClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public Context getContext() {
		return view.getContext();
	}
	
	@Override
	public void onEnabled() {
		if (SBApplication.getBleManager() != null) {
			if (SBApplication.getBleManager().isConnected()) {
				Intent intent = new Intent(view.getContext(), SettingChildActivity.class);
				intent.putExtra("SettingChildNextWindow", 2);
				((Activity)view.getContext()).startActivityForResult(intent, 1);
			} else {
				SBApplication.getBleManager().reconnectIfIdle();
				((Activity) view.getContext()).runOnUiThread(
						new DeviceInfoRefreshRunnable(this));
			}
		}
	}
	
	@Override
	public void onEnableFailed() {
		// Ignore
	}
}
