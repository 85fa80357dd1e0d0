/*
 * Shared click handler for four rows of the device settings page: the display type, clock type,
 * main goal and wrist placement layouts. It picks a dialog by the clicked view's id and shows it
 * in a new fragment transaction with a fade transition. For any other id, it shows nothing.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.WristPlacementDialog;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.IconSettingDialog;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.MultiChoiceDialog;
import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.MainItemDialog;

class SettingItemClickListener implements View.OnClickListener {
    final DeviceSettingBase deviceSetting;

    SettingItemClickListener(DeviceSettingBase deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onClick(View view) {
        // The context must be a support FragmentActivity, because the dialogs are shown through
        // its support fragment manager.
        FragmentTransaction ft = ((FragmentActivity) (view.getContext()))
                .getSupportFragmentManager().beginTransaction();

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);


        // Each case gets a new dialog from that dialog's factory and shows it with this
        // transaction under the dialog's own TAG.
        switch (view.getId()) {
            case R.id.setting_device_showing_type_layout:
                MultiChoiceDialog.getFactory().create().show(ft, MultiChoiceDialog.TAG);

                break;

            case R.id.setting_device_clock_type_layout:
                IconSettingDialog.getFactory().create().show(ft, IconSettingDialog.TAG);
                break;
            case R.id.setting_device_maingoal:

                MainItemDialog.getFactory().create().show(ft, MainItemDialog.TAG);

                break;
            case R.id.setting_device_wrist_placement:

                WristPlacementDialog.getFactory().create().show(ft, WristPlacementDialog.TAG);
                break;
            default:
                break;
        }

    }
}
