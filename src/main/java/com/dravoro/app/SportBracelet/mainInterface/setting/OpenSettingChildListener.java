/*
 * Opens SettingChildActivity for a result with request code 1, passing 3 under the
 * "SettingChildNextWindow" extra. The click's context must be an Activity for the cast to work.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenSettingChildListener implements View.OnClickListener {
    final UnitSettingsViewHolder settingHost;

    OpenSettingChildListener(UnitSettingsViewHolder settingHost) {
        this.settingHost = settingHost;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SettingChildActivity.class);
        intent.putExtra("SettingChildNextWindow", 3);
        ((Activity) view.getContext()).startActivityForResult(intent, 1);
    }
}
