package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Intent;

/**
 * Classes that want to register to {@link BluetoothLeService} changes like connection
 * should implement this interface. 
 */
public interface BleIntentListener {
	/**
	 * Called once for each broadcast the receiver gets, with no filtering by action.
	 */
	public void onBleIntent(Intent intent);
}
