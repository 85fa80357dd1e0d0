/*
 * Runs on the UI thread to turn a ble_connect_state event into the device page's sync display. The
 * value "ble_connecting" shows the syncing state, and any other String value resets it to idle.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import java.beans.PropertyChangeEvent;

class ConnectStateRunnable implements Runnable {
    final BleEventListener bleEventHost;
    private final PropertyChangeEvent connectEvent;

    ConnectStateRunnable(BleEventListener bleEventHost, PropertyChangeEvent connectEvent) {
        this.bleEventHost = bleEventHost;
        this.connectEvent = connectEvent;
    }

    @Override
    public void run() {
        boolean connecting = ((String) (connectEvent.getNewValue())).equals("ble_connecting");
        bleEventHost.deviceSetting.updateSyncState(connecting);
    }
}
