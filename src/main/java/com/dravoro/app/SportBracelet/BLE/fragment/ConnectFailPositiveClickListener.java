/*
 * The Yes button of the failed-search dialog: it asks the fragment's connection to try again,
 * which reruns the Bluetooth enable check and the scan.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.DialogInterface;

class ConnectFailPositiveClickListener implements DialogInterface.OnClickListener {
    final ConnectFailRunnable runnable;

    ConnectFailPositiveClickListener(ConnectFailRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.runnable.fragment.serviceConnection.requestConnection();
    }
}
