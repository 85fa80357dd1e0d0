/*
 * Starts a manual sync from the device page's sync row. Clicks are ignored while a sync is shown
 * as running. With no active network it shows an alert and stops; otherwise it checks that BLE is
 * enabled and passes a SyncConnectCallback that starts the sync.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

class SyncClickListener implements View.OnClickListener {
    final DeviceSettingBase deviceSetting;

    SyncClickListener(DeviceSettingBase deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void onClick(View view) {
        if (!deviceSetting.syncing) {
            final ConnectivityManager connMgr = (ConnectivityManager) SBApplication
                    .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network counts as no connection, and the dialog's positive button has
            // no handler of its own.
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo == null) {
                AlertDialog.Builder noInternetDialog = new AlertDialog.Builder(
                        deviceSetting.getActivity()).setTitle(R.string.dialog_no_internet_title)
                        .setMessage(R.string.dialog_no_internet_message)
                        .setPositiveButton(R.string.dialog_yes, null);
                noInternetDialog.create().show();
                return;
            }

            // The syncing flag is not set here but in the callback's onEnabled, after the BLE
            // check succeeds.
            BleEnsureEnabled.ensureEnabled(new SyncConnectCallback(this, view));
        }

    }
}
