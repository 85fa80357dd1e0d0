package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.main.LuncherActivity;

class ResetConnectCallback implements BleEnableListener {
	final ResetDialogListener owner;
	
	ResetConnectCallback(ResetDialogListener owner) {
		this.owner = owner;
	}
	
	@Override
	public Context getContext() {
		return owner.contextView.getContext();
	}
	
	/**
	 * Starts LuncherActivity with a boolean extra set to true, then fires "ble_colsed_connect",
	 * closes the connection and pauses the BLE manager, so the pairing page alone takes the new
	 * link until the settings resume it. The last steps are skipped when their target is null.
	 */
	@Override
	public void onEnabled() {
    Intent gotoLauncher = new Intent(owner.contextView.getContext(), LuncherActivity.class);
    gotoLauncher.putExtra("com.fitbit.profile.ui.LogInActivity.MATCH_KEY", true);
    ((Activity)owner.contextView.getContext())
    .startActivityForResult(gotoLauncher, 1);
    
    if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ble_colsed_connect", null, null);
		}
		if (SBApplication.getBleManager() != null) {
			SBApplication.getBleManager().closeConnection();
			SBApplication.getBleManager().pause();
		}
	}
	
	/**
	 * If Bluetooth cannot be enabled, nothing is reset.
	 */
	@Override
	public void onEnableFailed() {
		// Ignore
	}
}
