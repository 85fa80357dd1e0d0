package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.BLE.packet.ConnectStatePacket;
import com.dravoro.app.SportBracelet.BLE.packet.DateTimePacket;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;

/**
 * Starts a scan-and-connect once the BLE service is bound.
 */
public class AutoConnector extends ConnectTaskBase
{
    final BleManager service;

    protected AutoConnector(BleManager paramBleServiceHelper)
    {
        this.service = paramBleServiceHelper;
    }

    @Override
    public void connect()
    {
        // Runs only in connection state 0; in any other state, or before the service is bound
        // (onServiceBound connects then), connect() does nothing.
        if(this.service.service != null && this.service.service.getConnectionState() == 0) {
            // Automatic syncs put the connect-state packet at the head of the queue and append
            // date and time.
            if(!isManualSync()) {
                this.service.commandQueue.insertCommand(new ConnectStatePacket(), 0);
                this.service.commandQueue.addCommand(new DateTimePacket());
            }
            BleScanner.getInstance().setScanning(true);
            // Scan results go to the ConnectCallback held as stateMachine.
            BleScanner.getInstance().setCallback(this.service.stateMachine);
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_connection", null, "ble_connection_start_sync");
            }
            this.service.syncing = true;
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state", null, "ble_connecting");
            }
        }
    }

    @Override
    public void onServiceBound(com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService paramBluetoothLeService)
    {
        this.service.service = paramBluetoothLeService;
        // Connects at once when started; otherwise only if the scanner is enabled.
        if (this.service.started) {
            connect();
        }
        else if (BleScanner.getInstance().isEnabled()){
            connect();
        }
    }
}
