/*
 * Records RSSI readings into the scanner's rssiMap, only for devices with one fixed name. Outside
 * pairing, it stores readings only from the address saved in AppPrefs, overwriting older ones.
 * While pairing, it keeps the strongest reading for each address. With no connection status,
 * nothing is stored.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;

class LeScanListener implements BluetoothAdapter.LeScanCallback {
	private final BleScanner scanner;

	LeScanListener(BleScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		DebugLog.logCaller("scaned device Address: " + device.getAddress());
		DebugLog.logCaller("scaned device Name: " + device.getName());
		if (device.getName() != null)
			if (device.getName().equals("AddOn SB-100")) {

				if (SBApplication.getConnectionStatus() != null
						&& !SBApplication.getConnectionStatus().getState().isPairing()) {
					// only accept the already bound device
					if (!AppPrefs.getDeviceAddress().equalsIgnoreCase(
							device.getAddress())) {
						DebugLog.logCaller("Address is different!");
					} else {
						scanner.rssiMap.put(device.getAddress(),
								rssi);
					}
				} else if (SBApplication.getConnectionStatus() != null
						&& SBApplication.getConnectionStatus().getState().isPairing()) {
					// Readings below -70 and the value 127 are dropped. Of the rest, the highest
					// per address wins: -65 then -60 store -60, and a later -68 is ignored.
					if (rssi >= -70 && rssi != 127) {
						final Integer strongest = scanner.rssiMap.get(device
								.getAddress());
						if(strongest == null){
							scanner.rssiMap.put(device.getAddress(), rssi);
						}else if(strongest != null && strongest < rssi){
							scanner.rssiMap.put(device.getAddress(), rssi);
						}
					} else {
						DebugLog.logCaller("RSSI is too low");
					}
				}
			}
	}
}
