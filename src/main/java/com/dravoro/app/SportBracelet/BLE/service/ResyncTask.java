package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.data.sync.AutoSyncManager;

/**
 * Starts automatic sync; BleManager2.start() posts it one second later.
 */
class ResyncTask
        implements Runnable
{
    final BleManager2 manager;

    ResyncTask(BleManager2 bleServiceHelper2)
    {
        this.manager = bleServiceHelper2;
    }

    @Override
    public void run()
    {
        AutoSyncManager.getInstance().start();
    }
}
