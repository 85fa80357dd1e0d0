/*
 * Receives a scan's result: the chosen device address, or notice that none qualified.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

public interface ScanCallback {

	void onNoDeviceFound();

	void onDeviceFound(String deviceAddress);
}
