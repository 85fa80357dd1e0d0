/*
 * Runs on the UI thread when a ble_sync_over event arrives, returning the device page to its idle
 * sync display with progress reset to 0.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

class SyncOverRunnable implements Runnable {
    final BleEventListener bleEventHost;
    SyncOverRunnable(BleEventListener bleEventHost) {
        this.bleEventHost = bleEventHost;
    }

    @Override
    public void run() {
        bleEventHost.deviceSetting.updateSyncState(false);
    }
}
