/*
 * Starts a bracelet search when the BLE service is bound and in the disconnected state. It queues
 * the opening packets, turns on BleScanner with the manager's ConnectCallback as receiver, marks
 * the manager as syncing, and announces sync start and connecting through the property notifier.
 * onServiceBound stores the service on the shared BleManager before it calls connect(), which
 * reads that field.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.bluetooth.BluetoothProfile;

import com.dravoro.app.SportBracelet.BLE.packet.ConnectStatePacket;
import com.dravoro.app.SportBracelet.BLE.packet.DateTimePacket;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;

public class AutoConnector extends ConnectTaskBase
{
    final BleManager manager;

    protected AutoConnector(BleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void connect()
    {
        // Runs only in connection state 0; in any other state, or before the service is bound
        // (onServiceBound connects then), connect() does nothing.
        if(this.manager.service != null && this.manager.service.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
            // An automatic sync gets its queue primed: insertCommand at index 0 puts the
            // ConnectStatePacket ahead of anything already queued, and the DateTimePacket goes to
            // the end. A manual sync skips both.
            if(!isManualSync()) {
                this.manager.commandQueue.insertCommand(new ConnectStatePacket(), 0);
                this.manager.commandQueue.addCommand(new DateTimePacket());
            }
            BleScanner.getInstance().setScanning(true);
            // Scan results go to the manager's ConnectCallback.
            BleScanner.getInstance().setCallback(this.manager.connectCallback);
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_connection", null, "ble_connection_start_sync");
            }
            // syncing stays true until ConnectCallback reports a scan result and clears it.
            this.manager.syncing = true;
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state", null, "ble_connecting");
            }
        }
    }

    @Override
    public void onServiceBound(BluetoothLeService service)
    {
        this.manager.service = service;
        // Both branches call connect(). A bind while the manager is not started and the scanner is
        // disabled only stores the service.
        if (this.manager.started) {
            connect();
        }
        else if (BleScanner.getInstance().isEnabled()){
            connect();
        }
    }
}
