/*
 * Callback for the BLE enable check that a sync click starts. On success it asks the BLE manager
 * to sync everything and switches the device page to its syncing display. On failure it does
 * nothing. It supplies the clicked view's context to the enabler.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.content.Context;
import android.view.View;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;
import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.SBApplication;

class SyncConnectCallback implements BleEnableListener {
    final SyncClickListener syncClick;
    private final View clickedView;

    SyncConnectCallback(SyncClickListener syncClick, View clickedView) {
        this.syncClick = syncClick;
        this.clickedView = clickedView;
    }

    @Override
    public void onEnabled() {
        BleManager manager = SBApplication.getBleManager();

        // With no manager, neither the sync nor the syncing display starts.
        if (manager != null) {
            manager.startSyncAll();
            syncClick.deviceSetting.updateSyncState(true);
        }

    }

    @Override
    public void onEnableFailed() {

    }

    @Override
    public Context getContext() {
        return clickedView.getContext();
    }
}
