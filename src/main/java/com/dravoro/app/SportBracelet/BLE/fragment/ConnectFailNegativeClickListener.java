/*
 * The No button of the failed-search dialog: it finishes the host activity, which closes the
 * match-key screen.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.DialogInterface;

class ConnectFailNegativeClickListener implements DialogInterface.OnClickListener {
    final ConnectFailRunnable runnable;

    ConnectFailNegativeClickListener(ConnectFailRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.runnable.fragment.getActivity().finish();
    }
}
