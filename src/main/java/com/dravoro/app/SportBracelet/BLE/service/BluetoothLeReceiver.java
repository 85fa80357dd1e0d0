/*
 * Forwards BLE broadcasts to a BleIntentListener so objects that are not activities can react to
 * them. BleManager registers it with createIntentFilter and passes its GattEventHandler as the
 * listener.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dravoro.app.SportBracelet.debug.DebugLog;

/**
 * Utility class to use BroadcastReceiver also from non-Activity classes
 */
public class BluetoothLeReceiver extends BroadcastReceiver {

	protected boolean enabled = true;
	BleIntentListener listener;
	
	public BluetoothLeReceiver(BleIntentListener listener) {
		this.listener = listener;
	}
	
    /**
     * Register with this filter. Only these actions reach onReceive; they are the
     * BluetoothLeService constants the broadcasts are sent with.
     */
    public static IntentFilter createIntentFilter(){
		// Twelve actions are added; an action the service broadcasts that is missing here never
		// reaches the listener.
		final IntentFilter filter = new IntentFilter();

		filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
		filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
		filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
		filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
		filter.addAction(BluetoothLeService.ACTION_GATT_ON_CHARACTERISTIC_WRITE);
		filter.addAction(BluetoothLeService.ACTION_GATT_READ_REMO_RSSI);
		filter.addAction(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED);
		filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE_FAIL);
		filter.addAction(BluetoothLeService.ACTION_BATTARY_READ);
		filter.addAction(BluetoothLeService.ACTION_GATT_DESCRIPTOR_WRITE);
		filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED_FAIL);
		filter.addAction(BluetoothLeService.ACTION_GATT_FACTORY_INFO_READ);

        return filter;
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		// The listener's class name and the action are logged, and no action is filtered out here,
		// so the intent filter alone decides what arrives.
		DebugLog.logCaller(listener.getClass().getSimpleName() + " 's ");
		DebugLog.logCaller(action);
		
		// The whole intent is handed on, so the listener reads any extras itself.
		listener.onBleIntent(intent);

	}
	
}
