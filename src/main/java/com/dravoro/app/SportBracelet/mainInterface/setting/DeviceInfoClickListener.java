/*
 * Handles device-info row clicks by passing a DeviceConnectCallback, built around the clicked
 * view, to BleEnsureEnabled.ensureEnabled.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.view.View;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;

class DeviceInfoClickListener implements View.OnClickListener {
	final DeviceInfoViewHolder holder;
	
	DeviceInfoClickListener(DeviceInfoViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		BleEnsureEnabled.ensureEnabled(new DeviceConnectCallback(this, view));
	}
}
