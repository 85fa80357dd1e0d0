/*
 * Moves BLE sync and connection events from the property notifier onto the device settings page's
 * UI thread, creating one Runnable per event name: sync over, sync start, sync progress or
 * connection state. Events that arrive while getActivity() is null are dropped, and names other
 * than these four are ignored.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BleEventListener implements PropertyChangeListener {
    final DeviceSettingBase deviceSetting;

    BleEventListener(DeviceSettingBase deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Every branch posts through runOnUiThread, so the Runnables touch views only on the UI
        // thread, whatever thread fired the event.
        if (evt.getPropertyName().equals(
                "ble_sync_over")
                && deviceSetting.getActivity() != null) {

            deviceSetting.getActivity().runOnUiThread(new SyncOverRunnable(this));

        }


        if (evt.getPropertyName().equals(
                "ble_start_sync")
                && deviceSetting.getActivity() != null) {

            deviceSetting.getActivity().runOnUiThread(new SyncStartRunnable(this));
        }

        if (evt.getPropertyName().equals("ble_sync_progress")
                && deviceSetting.getActivity() != null) {
            deviceSetting.getActivity().runOnUiThread(new SyncProgressRunnable(this));
        }

        if (evt.getPropertyName().equals("ble_connect_state")
                && deviceSetting.getActivity() != null) {
            deviceSetting.getActivity().runOnUiThread(new ConnectStateRunnable(this, evt));

        }
    }
}
