/*
 * Receives the scan outcome from BleScanner. When no device is found, it clears the queued
 * commands, offers a retry dialog on a manual sync, ends syncing and fires ble_sync_over. When a
 * device is found, its address is handed to the service's connect on the UI thread.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.app.Activity;

import com.dravoro.app.SportBracelet.BLE.scan.ScanCallback;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class ConnectCallback
        implements ScanCallback
{
    final BleManager manager;

    protected ConnectCallback(BleManager manager) {  this.manager = manager; }

    @Override
    public void onNoDeviceFound()
    {
        this.manager.commandQueue.clear();
        DebugLog.logCaller("connect fail");
        // The dialog needs both a manual sync and an attached activity. An automatic sync fails
        // with only the notification below.
        if (this.manager.serviceConnection.isManualSync() && this.manager.activity != null)
        {
            this.manager.activity.runOnUiThread(new ConnectFailDialogTask(this));
        }
        this.manager.syncing = false;
        if(com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
            com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_over", null, null);
        }
    }

    @Override
    public void onDeviceFound(String address)
    {
        DebugLog.logCaller("connect success");

        // The connect is posted to the UI thread of manager.context, which this cast requires to
        // be an Activity. Without a bound service the address is dropped.
        if (this.manager.service != null) {
            ((Activity)this.manager.context).runOnUiThread(new ConnectSuccessTask(this, address));
        }
        this.manager.syncing = false;
    }
}
