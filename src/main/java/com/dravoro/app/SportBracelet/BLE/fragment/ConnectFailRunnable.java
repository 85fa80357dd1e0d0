/*
 * Posted by the fragment when a scan finds no device; it shows a dialog whose buttons either retry
 * the connection or close the screen.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.app.AlertDialog;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;

class ConnectFailRunnable implements Runnable {
    final BleMatchKeyFragment fragment;

    ConnectFailRunnable(BleMatchKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DebugLog.logCaller("connect fail");
        // Skipped when the fragment is no longer attached, because the dialog needs an activity to
        // be built on.
        if (this.fragment.getActivity() != null) {
            new AlertDialog.Builder(this.fragment.getActivity()).
                    setTitle(R.string.dialog_search_device_fail_title).
                    setMessage(2131034427).
                    setPositiveButton(R.string.dialog_yes, new ConnectFailPositiveClickListener(this)).
                    setNegativeButton(R.string.dialog_no, new ConnectFailNegativeClickListener(this)).show();
        }
    }
}
