package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Context;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;

/**
 * Binds the BLE service once Bluetooth is on; a failed enable does nothing.
 */
class ConnectHost
        implements BleEnableListener
{
    final BleManager2 manager;

    ConnectHost(BleManager2 bleServiceHelper2)
    {
        this.manager = bleServiceHelper2;
    }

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
