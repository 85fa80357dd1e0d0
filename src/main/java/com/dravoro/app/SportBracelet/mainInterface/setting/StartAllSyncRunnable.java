/*
 * When run, fires a ble_start_sync event with the value "start_sync_all". MainSettingFragment
 * posts it with a 2000 ms delay, and it does nothing if the notifier is null.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import com.dravoro.app.SportBracelet.SBApplication;

class StartAllSyncRunnable implements Runnable {
    final MainSettingFragment settingFragment;
    StartAllSyncRunnable(MainSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void run() {
        if (SBApplication.getPropertyNotifier() != null) {
            SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null,
                    "start_sync_all");
        }
    }
}
