/*
 * Saves the auto-sync checkbox state through AutoSyncManager each time it toggles, and clears the
 * device page's autoSyncInitial flag on the first change.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.widget.CompoundButton;

import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;

class AutoSyncCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceSettingBase deviceSetting;

    AutoSyncCheckedListener(DeviceSettingBase deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // bindListeners sets this flag to true just before calling setChecked. The first change
        // that reaches this listener clears it, including one fired by that restore.
        if(deviceSetting.autoSyncInitial)
        {
            deviceSetting.autoSyncInitial = false;
        }

        AutoSyncManager.getInstance().setAutoSync(isChecked);

    }
}
