package com.dravoro.app.SportBracelet.BLE.service;

import android.content.DialogInterface;

class CancelClickListener
        implements DialogInterface.OnClickListener
{
    final ConnectFailDialogTask parent;

    CancelClickListener(ConnectFailDialogTask connectFailDialogTask)
    {
        this.parent = connectFailDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // No closes the dialog and leaves the screen; closed keeps the dismiss listener from
        // pressing back a second time.
        this.parent.parent.manager.closed = true;
        dialog.dismiss();
        this.parent.parent.manager.activity.onBackPressed();
    }
}
