/*
 * Runs one LE scan for up to SCAN_PERIOD, polling scanDone every 100 ms. It then stops the scan
 * and gives the strongest address in rssiMap to the callback. A failed start or an early scanDone
 * returns without calling the callback.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.Map;
import java.util.Set;

class ScanThread extends Thread {
	final BleScanner scanner;

	ScanThread(final BleScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public void run() {
		final boolean scanStart = scanner.adapter
				.startLeScan(scanner.leCallback);

		DebugLog.logCaller("start le scan ");
		if (!scanStart)
			return;

		int timer = 0;
		// At most 100 polls; an interrupt leaves the loop and still goes on to pick a device.
		while (timer < BleScanner.SCAN_PERIOD) {
			try {
				if (!scanner.scanDone) {
					Thread.sleep(100);
					timer += 100;
				} else {
					return;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
		scanner.adapter.stopLeScan(scanner.leCallback);
		DebugLog.logCaller("stop le scan ");

		String bestAddress = null;

		int bestRssi = -2000;

		Set<Map.Entry<String, Integer>> set = scanner.rssiMap.entrySet();

		// pick the device with the strongest (negative) signal
		for (Map.Entry<String, Integer> it : set) {
			// Only negative readings count, starting from -2000; with {A: -65, B: -50}, B wins.
			if (it.getValue() > bestRssi && it.getValue() < 0) {
				bestRssi = it.getValue();
				bestAddress = it.getKey();
			}
		}
		if (scanner.callback != null)
			if (bestAddress == null) {
				scanner.callback.onNoDeviceFound();
			} else {
				scanner.callback.onDeviceFound(bestAddress);
			}
	}
}
