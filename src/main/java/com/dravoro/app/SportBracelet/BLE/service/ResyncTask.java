package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;

/**
 * Starts automatic sync; BleManager.start() posts it one second later.
 */
class ResyncTask
        implements Runnable
{
    final BleManager manager;

    ResyncTask(BleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        AutoSyncManager.getInstance().start();
    }
}
