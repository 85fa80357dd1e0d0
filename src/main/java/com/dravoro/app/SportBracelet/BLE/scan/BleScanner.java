/*
 * Lazily created singleton holding the LE adapter and the state of the current scan.
 * setScanning(true) resets rssiMap and scanDone and starts a ScanThread, while LeScanListener
 * fills rssiMap. setScanning(false) or stopScan stops the scan and sets scanDone for the thread to
 * see. The thread reads the callback only when the scan ends.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleScanner {
	// scan duration in milliseconds
	static final long SCAN_PERIOD = 10000;
	private static BleScanner instance = null;
	/**
	 * Written by the scan callback and read by ScanThread, hence a ConcurrentHashMap; a new one is
	 * made at each scan start.
	 */
	Map<String, Integer> rssiMap;
	/**
	 * Volatile so ScanThread sees a stop set from another thread at its next 100 ms poll.
	 */
	volatile boolean scanDone;
	BluetoothAdapter adapter;
	ScanCallback callback;
	private boolean scanning;
	BluetoothAdapter.LeScanCallback leCallback;

	private BleScanner() {
		this.initAdapter();
		leCallback = new LeScanListener(this);
		scanning = false;
	}

	public static BleScanner getInstance() {
		if (BleScanner.instance == null)
			BleScanner.instance = new BleScanner();
		return BleScanner.instance;
	}

	public static boolean isBleSupported() {
		return SBApplication.getInstance().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	private void initAdapter() {
		final BluetoothManager bluetoothManager = (BluetoothManager) SBApplication
				.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = bluetoothManager.getAdapter();
	}

	public void setCallback(final ScanCallback callback) {
		this.callback = callback;
	}

	public void setScanning(final boolean enable) {
		if (enable) {
			scanning = false;
			scanDone = false;
			rssiMap = new ConcurrentHashMap<String, Integer>();
			final Thread scanThread = new ScanThread(this);
			scanThread.start();
		} else {
			adapter.stopLeScan(leCallback);
			DebugLog.logCaller("stop le scan ");
			scanDone = true;
		}
	}

	/**
	 * Fetches the adapter again when none was obtained.
	 */
	public boolean isEnabled() {
		if (adapter == null)
			this.initAdapter();
		return adapter.isEnabled();
	}

	public void stopScan() {
		scanDone = true;
		adapter.stopLeScan(leCallback);
	}
}
