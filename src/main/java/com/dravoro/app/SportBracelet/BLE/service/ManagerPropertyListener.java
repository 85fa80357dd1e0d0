/*
 * Reacts to three property names from the app's property notifier, which BleManager.start adds it
 * to. A wrong-device report disconnects, a sync request starts a full or settings-only sync, and a
 * close request disconnects, closes and announces ble_disconnected.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.SBApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens for property changes that start a sync or close the connection.
 */
class ManagerPropertyListener implements PropertyChangeListener{
	final BleManager manager;

	ManagerPropertyListener(BleManager manager){
		this.manager = manager;
	}
	
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("ble_disconnect_wrong_device")) {
            manager.service.disconnect();
        }

        if (evt.getPropertyName().equals("ble_start_sync")) {
            String value = (String) evt.getNewValue();
            // Any value other than start_sync_only_set, unknown ones included, starts a full sync.
            if (value.equals("start_sync_all")) {
                manager.startSyncAll();
            } else if (value.equals("start_sync_only_set")) {
                manager.startSyncSetOnly();
            } else {
                manager.startSyncAll();
            }
        }

        if (evt.getPropertyName().equals("ble_colsed_connect")) {
            // Disconnect comes before close, and the state change is announced only when a
            // notifier exists.
            manager.service.disconnect();
            manager.service.close();
            if(SBApplication.getPropertyNotifier()!=null)
            	SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state", null, "ble_disconnected");
        }
    }
}
