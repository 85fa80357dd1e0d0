/*
 * On a ble_start_sync event, switches the device page to its syncing display unless it already
 * shows one.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

class SyncStartRunnable implements Runnable {
    final BleEventListener bleEventHost;
    SyncStartRunnable(BleEventListener bleEventHost) {
        this.bleEventHost = bleEventHost;
    }

    @Override
    public void run() {
        if (!bleEventHost.deviceSetting.syncing) {
            bleEventHost.deviceSetting.updateSyncState(true);
        }
    }
}
