/*
 * Shows the region setting dialog in a new fragment transaction with a fade transition when the
 * row is clicked. The click's context must be a support FragmentActivity.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.RegionSettingDialog;

class ShowSettingDialogListener implements View.OnClickListener {
    final UnitSettingsViewHolder settingHost;

    ShowSettingDialogListener(UnitSettingsViewHolder settingHost) {
        this.settingHost = settingHost;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction ft = ((FragmentActivity) (view.getContext()))
                .getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Each click gets a new dialog instance from the factory.
        RegionSettingDialog.getFactory().create().show(
                ft, RegionSettingDialog.TAG);

    }
}
