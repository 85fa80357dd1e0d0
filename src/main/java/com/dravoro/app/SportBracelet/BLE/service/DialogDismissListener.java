package com.dravoro.app.SportBracelet.BLE.service;

import android.content.DialogInterface;

class DialogDismissListener
        implements DialogInterface.OnDismissListener
{
    final ConnectFailDialogTask parent;

    DialogDismissListener(ConnectFailDialogTask connectFailDialogTask)
    {
        this.parent = connectFailDialogTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // closed marks a Retry or a No, whose click has done its part, so it is only reset. Any
        // other dismissal leaves the screen.
        if (this.parent.parent.manager.closed){
            this.parent.parent.manager.closed = false;
        }
        else
            this.parent.parent.manager.activity.onBackPressed();
    }
}
