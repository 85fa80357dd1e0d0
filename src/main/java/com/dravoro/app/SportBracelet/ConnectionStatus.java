/*
 * Combines a stored flag with the front activity to give a State. setConnected records the flag
 * and passes it on to the BleManager when one is set. getState checks the tracker first, so
 * PAIRING wins over the flag whenever a LuncherActivity was the last activity resumed.
 */
package com.dravoro.app.SportBracelet;

import android.app.Activity;

import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.main.LuncherActivity;

/**
 * The state of the link to the wristband. The wristband accepting the link (a zero connect status)
 * marks the shared BLE manager as paired; pairing is going on while the launcher, which hosts the
 * match-key page, is in front.
 */
public class ConnectionStatus {

	public enum State {
		DISCONNECTED, CONNECTED, PAIRING;

		public boolean isPairing() {
			return this == PAIRING;
		}
	}

	private boolean connected;

	public void setConnected(boolean connected) {
		this.connected = connected;
		BleManager manager = SBApplication.getBleManager();
		if (manager != null) {
			// With no manager set, only the local flag changes, and a manager set later is not
			// told the earlier value.
			manager.setPaired(connected);
		}
	}

	public State getState() {
		Activity current = SBApplication.getActivityTracker().getCurrentActivity();
		if (current instanceof LuncherActivity) {
			return State.PAIRING;
		}
		return connected ? State.CONNECTED : State.DISCONNECTED;
	}
}
