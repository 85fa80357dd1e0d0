/*
 * Turns the shared sync counters into a percentage on the device page's progress bar, and runs on
 * the UI thread for each ble_sync_progress event.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import com.dravoro.app.SportBracelet.UnitSettings;

class SyncProgressRunnable implements Runnable {
    final BleEventListener bleEventHost;
    SyncProgressRunnable(BleEventListener bleEventHost) {
        this.bleEventHost = bleEventHost;
    }

    @Override
    public void run() {
        // Multiplies before dividing so integer division keeps precision: 30 of 120 gives 3000 /
        // 120 = 25. Results above 100 are capped at 100.
        int progress = UnitSettings.syncProgress * 100
                / UnitSettings.syncTotal;
        progress = (progress > 100) ? 100 : progress;
        bleEventHost.deviceSetting.syncProgress.setProgress(progress);
    }
}
