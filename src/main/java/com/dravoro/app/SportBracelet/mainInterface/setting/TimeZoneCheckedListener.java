/*
 * Handles the auto time zone checkbox in the units row and saves the new choice in SyncSettings on
 * every change.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.widget.CompoundButton;

import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.TimeZone;

class TimeZoneCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainSettingFragment settingFragment;

    TimeZoneCheckedListener(MainSettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning it on writes the device's default zone code into the saved profile, refreshes
        // the shown zone and disables manual editing. Turning it off only re-enables the row and
        // keeps the last saved zone.
        if (isChecked) {
            String currentTimeZone = UserProfile.toTimeZoneCode(TimeZone.getDefault().getID());
            UserProfile profileUser = DataManager.getInstance().getUserProfileDao().getEntity();
            profileUser.setTimeZone(currentTimeZone);
            DataManager.getInstance().getUserProfileDao().save(profileUser);
            settingFragment.refreshUnitInfo();
            settingFragment.unitSettings.timeZoneLayout.setEnabled(false);
        } else {
            settingFragment.unitSettings.timeZoneLayout.setEnabled(true);
        }
        SyncSettings.setAutoTimeZone(isChecked);
    }
}
