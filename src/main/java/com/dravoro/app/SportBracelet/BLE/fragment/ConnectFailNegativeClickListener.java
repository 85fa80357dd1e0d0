package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.DialogInterface;

/**
 * Finishes the host activity directly, without the closed-connection event sent by
 * shouldHideKeyboard.
 */
class ConnectFailNegativeClickListener implements DialogInterface.OnClickListener {
    final ConnectFailRunnable runnable;

    ConnectFailNegativeClickListener(ConnectFailRunnable paramConnectFailRunnable) {
        this.runnable = paramConnectFailRunnable;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.runnable.fragment.getActivity().finish();
    }
}
