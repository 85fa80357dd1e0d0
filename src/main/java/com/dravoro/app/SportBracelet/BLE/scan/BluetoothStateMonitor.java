/*
 * Singleton around the default Bluetooth adapter that remembers the last adapter state it saw.
 * getCurrentState refreshes that state and returns it. refreshState reports whether the state
 * changed since the last read. getInstance returns null when there is no adapter.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import android.bluetooth.BluetoothAdapter;

import com.dravoro.app.SportBracelet.debug.DebugLog;

public final class BluetoothStateMonitor {
	private static BluetoothStateMonitor instance = null;
	private final BluetoothAdapter adapter;
	/**
	 * Integer.MIN_VALUE matches no adapter state, so the first refreshState always reports a
	 * change.
	 */
	private int lastState = Integer.MIN_VALUE;

	private BluetoothStateMonitor(final BluetoothAdapter adapter) {
		this.adapter = adapter;
	}

	protected static synchronized BluetoothStateMonitor getInstance() {
		if (BluetoothStateMonitor.instance == null) {
			final BluetoothAdapter adapter = BluetoothAdapter
					.getDefaultAdapter();
			if (adapter != null)
				BluetoothStateMonitor.instance = new BluetoothStateMonitor(
						adapter);
		}
		return BluetoothStateMonitor.instance;
	}

	synchronized void setLastState(final int state) {
		lastState = state;
	}

	protected boolean enable() {
		return adapter.enable();
	}

	protected synchronized int getCurrentState() {
		DebugLog.logCaller("State enable");
		refreshState();
		return lastState;
	}

	boolean refreshState() {
		final int currentState = adapter.getState();
		DebugLog.logCaller(currentState + "|" + lastState);
		if (currentState != lastState) {
			setLastState(adapter.getState());
			DebugLog.logCaller(currentState + "|" + lastState);
			return true;
		}
		return false;
	}
}
