/*
 * Handles Yes on the search-failed dialog. It starts a new connect through the manager's
 * serviceConnection and sets closed, so the dismiss that follows the click does not leave the
 * screen. It also turns LuncherActivity's scanning state back on.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.main.LuncherActivity;

class RetryClickListener
        implements DialogInterface.OnClickListener
{
    final ConnectFailDialogTask parent;

    RetryClickListener(ConnectFailDialogTask connectFailDialogTask)
    {
        this.parent = connectFailDialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.parent.parent.manager.serviceConnection.connect();
        this.parent.parent.manager.closed = true;
        if ((this.parent.parent.manager.activity instanceof LuncherActivity)){
            ((LuncherActivity)this.parent.parent.manager.activity).setBleScanning(true);
        }
    }
}
