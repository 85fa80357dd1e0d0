/*
 * Constants for the bracelet's GATT layout, exposed only through getters so callers cannot
 * reassign them. All of them use the Bluetooth base UUID and differ only in the 16-bit short id at
 * the start of the first group.
 */
package com.dravoro.app.SportBracelet.BLE.gatt;

import java.util.UUID;

/**
 * UUIDs of the bracelet's GATT services and characteristics: the main service with the
 * characteristic commands are written to and the one replies are notified on, the status
 * (battery) service and the device information service with the factory string.
 */
public class GattUuids {

    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARACTERISTIC = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * 0x180F and 0x2A19 are the standard Battery Service and Battery Level ids, so reading this
     * characteristic gives the battery level.
     */
    private static final UUID STATUS_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID STATUS_CHARACTERISTIC = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * 0x180A and 0x2A29 are the standard Device Information Service and Manufacturer Name String
     * ids.
     */
    private static final UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID DEVICE_INFO_CHARACTERISTIC = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");

    public static UUID getServiceUuid() {
        return SERVICE;
    }

    public static UUID getWriteCharacteristicUuid() {
        return WRITE_CHARACTERISTIC;
    }

    public static UUID getNotifyCharacteristicUuid() {
        return NOTIFY_CHARACTERISTIC;
    }

    public static UUID getStatusServiceUuid() {
        return STATUS_SERVICE;
    }

    public static UUID getStatusCharacteristicUuid() {
        return STATUS_CHARACTERISTIC;
    }

    public static UUID getDeviceInfoServiceUuid() {
        return DEVICE_INFO_SERVICE;
    }

    public static UUID getDeviceInfoCharacteristicUuid() {
        return DEVICE_INFO_CHARACTERISTIC;
    }
}
