package com.dravoro.app.SportBracelet.BLE.service;

import android.app.AlertDialog;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.main.LuncherActivity;

/**
 * Shows the search-failed dialog. Yes retries; No or a plain dismissal goes back. closed tells the
 * dismiss listener that a button already did so.
 */
class ConnectFailDialogTask
        implements Runnable
{
    final ConnectCallback parent;

    ConnectFailDialogTask(ConnectCallback connectCallback)
    {
        this.parent = connectCallback;
    }

    @Override
    public void run()
    {
        // Clears the launcher's scanning state while the dialog is shown.
        if ((this.parent.manager.activity instanceof LuncherActivity)){
            ((LuncherActivity)this.parent.manager.activity).setBleScanning(false);
        }
        new AlertDialog.Builder(this.parent.manager.activity).setTitle(R.string.dialog_search_device_fail_title).setMessage(R.string.dialog_sync_again).setPositiveButton(R.string.dialog_yes, new RetryClickListener(this)).setNegativeButton(R.string.dialog_no, new CancelClickListener(this)).setOnDismissListener(new DialogDismissListener(this)).create().show();
    }
}
