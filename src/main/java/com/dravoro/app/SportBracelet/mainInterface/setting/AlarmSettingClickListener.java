/*
 * Opens the alarm settings screen when the device page's alarm row is clicked. It starts the
 * screen for a result with request code 1, so the hosting activity receives the outcome.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting.AlarmMainSettingActivity;

class AlarmSettingClickListener implements View.OnClickListener {
    final DeviceSettingBase deviceSetting;

    AlarmSettingClickListener(DeviceSettingBase deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onClick(View view) {
        // The view's context must be an Activity, because the cast below needs one to call
        // startActivityForResult.
        Intent intent = new Intent(view.getContext(),
                AlarmMainSettingActivity.class);
        ((Activity) view.getContext()).startActivityForResult(intent, 1);

    }
}
