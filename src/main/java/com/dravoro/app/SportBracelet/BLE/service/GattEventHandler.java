/*
 * Drives a bracelet connection from discovered services to data exchange by reacting to broadcast
 * actions in turn. Discovery subscribes to and reads the status characteristic. Each successful
 * descriptor write then moves setup one step: first the notify characteristic, then the device
 * info read. The resulting NOTIFITION_SETTED broadcast writes the opening connect-state packet
 * with the resend timer armed. After that, incoming data is sorted into real-time records, battery
 * level, the device info reply, or a command reply for the command queue. All state lives on the
 * shared BleManager, and its flags assume the broadcasts arrive in this order.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;
import com.dravoro.app.SportBracelet.BLE.packet.ConnectStatePacket;
import com.dravoro.app.SportBracelet.BLE.packet.DailyRecordPacket;
import com.dravoro.app.SportBracelet.BLE.packet.RealTimeInfoManager;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.UUID;

/**
 * Routes BLE broadcasts through the setup steps and data handling. The manager flags notifyEnabled,
 * deviceInfoRequested and skipDeviceInfo record which step is running.
 */
public class GattEventHandler implements BleIntentListener
{
    final BleManager manager;

    protected GattEventHandler(BleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onBleIntent(Intent intent)
    {
        String action = intent.getAction();
        byte[] packet = null;
        // A plain connect is not acted on; setup starts only once service discovery reports.
        if (action.equals(BluetoothLeService.ACTION_GATT_CONNECTED)){
            return;
        }
        // A discovery failure ends the sync and reports the device as wrong, without touching the
        // setup flags.
        if (action.equals(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED_FAIL))
        {
            this.manager.service.finishDiscovery();
            if(com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_sync_over", null, null);
            }
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_disconnect_wrong_device", null, null);
            }
            return;
        }
        if (action.equals(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED))
        {
            this.manager.service.finishDiscovery();
            UUID uuid = GattUuids.getServiceUuid();
            this.manager.gattService = this.manager.service.getService(uuid);
            // These flags are reset so the descriptor writes below walk the setup from its first
            // step. Setting skipDeviceInfo keeps early data from being taken as device info.
            this.manager.notifyEnabled = false;
            this.manager.deviceInfoRequested = false;
            this.manager.skipDeviceInfo = true;
            if (this.manager.gattService == null){
                DebugLog.logCaller("can't find service");
                return;
            }
            // The status characteristic is subscribed and read here. The steps below advance on
            // each successful ACTION_GATT_DESCRIPTOR_WRITE broadcast.
            BluetoothGattCharacteristic gattCharacteristic = this.manager.service.getService(GattUuids.getStatusServiceUuid()).getCharacteristic(GattUuids.getStatusCharacteristicUuid());

            this.manager.service.setCharacteristicNotification(gattCharacteristic, true);
            this.manager.service.readCharacteristic(gattCharacteristic);

            return;

        }
        BluetoothGattCharacteristic notifyCharacteristic;
        long syncTime;
        if (action.equals(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED))
        {
            BluetoothGattCharacteristic writeCharacteristic = this.manager.gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
            // The connect-state packet carries 0xFFFF once the manager has started, and otherwise
            // the stored match key from SyncSettings.
            if(this.manager.started) {
                packet = new ConnectStatePacket().encodeValue(0xFFFFL);
                this.manager.service.writeCharacteristic(writeCharacteristic, packet);
            } else {
                syncTime = SyncSettings.getMatchKey();
                packet = new ConnectStatePacket().encodeValue(syncTime);
                this.manager.service.writeCharacteristic(writeCharacteristic, packet);
            }
            // The timer keeps this packet and resends it every 10 seconds until a data reply stops
            // it.
            this.manager.resendTimer.startTimeout(packet);
            return;
        }
        if (action.equals(BluetoothLeService.ACTION_GATT_DESCRIPTOR_WRITE))
        {
            // A non-success or missing status (read as -1) does nothing and leaves the flags where
            // they were.
            if (intent.getIntExtra(BluetoothLeService.EXTRA_STATUS, -1) == BluetoothGatt.GATT_SUCCESS)
            {
                // Setup runs in steps: enable the notify characteristic, then read the device info
                if (!this.manager.notifyEnabled)
                {
                    notifyCharacteristic = this.manager.gattService.getCharacteristic(GattUuids.getNotifyCharacteristicUuid());
                    this.manager.service.setCharacteristicNotification(notifyCharacteristic, true);
                    // The flag is set after the subscribe, so the next successful descriptor write
                    // goes to the device info step.
                    this.manager.notifyEnabled = true;
                    return;
                }
                // After the second descriptor write, device info is read. Clearing skipDeviceInfo marks
                // the next plain data packet as its reply.
                if (this.manager.deviceInfoRequested == false)
                {
                    BluetoothGattCharacteristic deviceInfoCharacteristic = this.manager.service.getService(GattUuids.getDeviceInfoServiceUuid()).getCharacteristic(GattUuids.getDeviceInfoCharacteristicUuid());
                    this.manager.service.readCharacteristic(deviceInfoCharacteristic);
                    this.manager.deviceInfoRequested = true;
                    this.manager.skipDeviceInfo = false;

                    // This step does not broadcast directly; DelayedNotifyThread sends
                    // NOTIFITION_SETTED after 200 ms.
                    new DelayedNotifyThread(this).start();

                    return;
                }
                // A third or later successful descriptor write broadcasts NOTIFITION_SETTED at
                // once. The connect-state packet is then written again with a fresh timeout.
                Intent settedIntent = new Intent(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED);
                if (this.manager.context == null) {
                    return;
                }
                this.manager.context.sendBroadcast(settedIntent);
                return;
            }
        }
        else
        {
            // Write completions are not acted on; a command counts as answered only when its reply
            // arrives as data.
            if (action.equals(BluetoothLeService.ACTION_GATT_ON_CHARACTERISTIC_WRITE)){
                return;
            }
            if(action.equals(BluetoothLeService.ACTION_DATA_AVAILABLE))
            {
                byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_ASCII);
                // Replies are classified in this order: real-time record, battery start packet,
                // device info reply, and then anything else as a command reply.
                if(DailyRecordPacket.isAck(data)) {
                    RealTimeInfoManager.getInstance().saveRealTime(data);
                    if(com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                        com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
                    }
                } else if(DailyRecordPacket.isStart(data)) {
                    // Byte 1 of the start packet is taken as the battery level and stored in
                    // AppPrefs before listeners hear of it.
                    DebugLog.logCaller("battary number:" + data[1]);
                    AppPrefs.setBatteryLevel(data[1]);
                    if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                        com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_battary_callback", 0, data[1]);
                    }
                }
                else if (!this.manager.skipDeviceInfo && this.manager.deviceInfoRequested) {
                    // Answer to the device info read
                    String value = new String(data);
                    AppPrefs.setFactoryInfo(value);
                    if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                        com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_factory_info_refresh", "", "1");
                    }
                    this.manager.skipDeviceInfo = true;
                    return;
                }
                else {
                    // The reply stops the resend timer before the queue sees it, so the last
                    // command is not written again.
                    this.manager.resendTimer.stopTimeout();
                    this.manager.commandQueue.onData(data);
                    return;
                }
            }
            else if(action.equals(BluetoothLeService.ACTION_GATT_DISCONNECTED)){
                // On disconnection the app is marked disconnected, queued commands are dropped,
                // listeners are told, and the service is closed.
                com.dravoro.app.SportBracelet.SBApplication.getConnectionStatus().setConnected(false);
                if (this.manager.commandQueue != null) {
                    this.manager.commandQueue.clear();
                }
                if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                    com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_connect_state", null, "ble_disconnected");
                }
                manager.service.close();
            }
        }
    }
}
