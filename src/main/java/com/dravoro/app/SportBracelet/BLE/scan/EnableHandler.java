/*
 * Runs the enable flow across threads. handleMessage runs on the main looper, pollAdapterState
 * runs on EnablePollThread, and on success control passes to EnableTimeoutThread. The listener and
 * dialog fields are shared among them, and cleanup nulls both.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.ui.dialog.WaitingDialog;

/**
 * Turns Bluetooth on for a listener: message 5 shows the waiting dialog and asks the adapter to
 * enable, a worker thread then polls the adapter until it is on and reports onEnabled, or
 * onEnableFailed when it does not come on.
 */
class EnableHandler extends Handler {
	static final int MSG_ENABLE = 5;
	// polls every 100 ms, for at most 10 s
	private static final int POLL_INTERVAL = 100;
	private static final int POLL_COUNT = 100;

	BleEnableListener listener;
	AlertDialog dialog;

	EnableHandler(final BleEnableListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what != MSG_ENABLE)
			return;
		dialog = WaitingDialog.create(listener.getContext());
		dialog.show();
		final BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance();
		// A missing monitor or a refused enable request fails at once, without starting the poll
		// thread.
		if (monitor == null || !monitor.enable()) {
			fail();
			return;
		}
		new EnablePollThread(this).start();
	}

	/**
	 * Runs on EnablePollThread.
	 */
	void pollAdapterState() {
		final BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance();
		for (int i = 0; i < POLL_COUNT; i++) {
			monitor.refreshState();
			if (monitor.getCurrentState() == BluetoothAdapter.STATE_ON) {
				DebugLog.logCaller("bluetooth on");
				// On success the dialog stays open and the listener is not called here;
				// EnableTimeoutThread takes over from this point.
				new EnableTimeoutThread(this).start();
				return;
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				// An interrupt ends polling early and is treated like the time running out: it
				// falls through to fail.
				break;
			}
		}
		fail();
	}

	private void fail() {
		dialog.dismiss();
		listener.onEnableFailed();
		cleanup();
	}

	void cleanup() {
		// Drops any still-queued MSG_ENABLE so that it does not run after this attempt has ended.
		removeMessages(MSG_ENABLE);
		dialog = null;
		listener = null;
	}
}
