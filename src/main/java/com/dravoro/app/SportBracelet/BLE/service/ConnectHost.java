/*
 * Links the Bluetooth-enable step to the BLE service. When Bluetooth is reported enabled, it binds
 * the service with the manager's context, and it returns that same context when asked.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Context;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;

class ConnectHost
        implements BleEnableListener
{
    final BleManager manager;

    ConnectHost(BleManager manager)
    {
        this.manager = manager;
    }

    /**
     * A failed enable is ignored, so no bind happens and nothing further starts from here.
     */
    @Override
    public void onEnableFailed() {}

    @Override
    public void onEnabled()
    {
        this.manager.serviceConnection.bindService(this.manager.context);
    }

    @Override
    public Context getContext()
    {
        return this.manager.context;
    }
}
