/*
 * Wraps one BluetoothGatt link for the bound app. connect opens the link, the read, write and
 * notification methods forward to it, and close releases it; each of these does nothing while no
 * link is held. GATT events go to GattCallbackImpl, and results reach callers as broadcasts with
 * the ACTION_ constants rather than as return values. A daemon Timer guards service discovery:
 * scheduleDiscoveryTimeout arms ServiceDiscoveryTimeoutTask, and finishDiscovery disarms it and
 * marks discovery over.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.Timer;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server hosted on the
 * bracelet. It is only bound, never started; every GATT event is passed on as a broadcast.
 */
public class BluetoothLeService extends Service {

    /**
     * Receivers filter on these exact strings, so changing one breaks every receiver registered
     * for it.
     */
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED_FAIL = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED_FAIL";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_AVAILABLE_FAIL = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE_FAIL";
    public static final String ACTION_GATT_ON_CHARACTERISTIC_WRITE = "com.example.bluetooth.le.ACTION_GATT_ON_CHARACTERISTIC_WRITE";
    public static final String ACTION_GATT_READ_REMO_RSSI = "com.example.bluetooth.le.ACTION_GATT_READ_REMO_RSSI";
    public static final String ACTION_GATT_NOTIFITION_SETTED = "com.example.bluetooth.le.ACTION_GATT_NOTIFITION_SETTED";
    public static final String ACTION_BATTARY_READ = "com.example.bluetooth.le.ACTION_BATTARY_READ";
    public static final String ACTION_GATT_DESCRIPTOR_WRITE = "com.example.bluetooth.le.ACTION_GATT_DESCRIPTOR_WRITE";
    public static final String ACTION_GATT_FACTORY_INFO_READ = "com.example.bluetooth.le.ACTION_GATT_FACTORY_INFO_READ";

    /**
     * EXTRA_ASCII holds the byte array from the characteristic's getValue, EXTRA_STATUS a GATT
     * status int, and EXTRA_RSSI the signal strength in dBm.
     */
    public static final String EXTRA_ASCII = "com.example.bluetooth.le.EXTRA_ASCII";
    public static final String EXTRA_STATUS = "com.example.bluetooth.le.EXTRA_STATUS";
    public static final String EXTRA_RSSI = "com.example.bluetooth.le.EXTRA_RSSI";

    /**
     * Client Characteristic Configuration descriptor; notifications only flow once it is written.
     */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // service discovery that has not reported within this time is taken as failed
    static final long DISCOVERY_TIMEOUT = 10000L;

    /**
     * This class sets only CONNECTING, in connect, and DISCONNECTED, in close. Any other value
     * comes from outside this class.
     */
    int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    BluetoothGatt bluetoothGatt;
    /**
     * 1 while service discovery runs, 2 once it is over.
     */
    int discoveryState = 0;

    /**
     * Fetched from BluetoothManager on first use and then kept.
     */
    private BluetoothAdapter adapter;
    private String deviceAddress;
    private Timer discoveryTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder that wraps this same service instance.
        return new LocalBinder(this);
    }

    /**
     * The app let go of the service: the link is closed, so the next bind connects anew.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        // Super returns false, so onRebind is not used and the next client goes through onBind
        // again.
        close();
        return super.onUnbind(intent);
    }

    private BluetoothAdapter getAdapter() {
        if (adapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager.getAdapter();
        }
        return adapter;
    }

    /**
     * Connects to the GATT server of the device with this address. The result arrives through
     * GattCallbackImpl as a broadcast.
     */
    public void connect(String address) {
        DebugLog.logCaller("connect to " + address);
        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        BluetoothDevice device = getAdapter().getRemoteDevice(address);
        this.deviceAddress = address;
        this.connectionState = BluetoothProfile.STATE_CONNECTING;
        // The state is set to CONNECTING before connectGatt, so a callback that arrives at once
        // already sees it. autoConnect false asks for a direct attempt now.
        this.bluetoothGatt = device.connectGatt(this, false, new GattCallbackImpl(this));
    }

    public int getConnectionState() {
        return connectionState;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * The name the connected bracelet gives for itself.
     */
    public String getDeviceHardware() {
        if (bluetoothGatt == null) {
            return null;
        }
        // The name is the one the device gave; it can be null when the stack does not know it.
        return bluetoothGatt.getDevice().getName();
    }

    /**
     * The discovered service with this UUID, or null.
     */
    public BluetoothGattService getService(UUID uuid) {
        if (bluetoothGatt == null) {
            return null;
        }
        // Also null before service discovery has finished, because getService searches only
        // discovered services.
        return bluetoothGatt.getService(uuid);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (bluetoothGatt == null) {
            return;
        }
        // The value is staged on the characteristic object and then written. The outcome arrives
        // later through GattCallbackImpl.
        characteristic.setValue(value);
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Turns notification on or off, and writes the characteristic's configuration descriptor so the
     * device starts or stops sending; the write is reported as ACTION_GATT_DESCRIPTOR_WRITE.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A characteristic without the configuration descriptor gets only the local switch, and no
        // descriptor write or broadcast follows.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public void disconnect() {
        if (bluetoothGatt == null) {
            return;
        }
        // This only asks to drop the link; bluetoothGatt stays set, so close is still needed to
        // release it.
        bluetoothGatt.disconnect();
    }

    /**
     * Releases the link; no GATT callback arrives after this.
     */
    public void close() {
        // Runs before the null check, so the discovery timer is cancelled even when no link is
        // held.
        finishDiscovery();
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    void scheduleDiscoveryTimeout() {
        // Any timer already armed is cancelled first, so only the latest discovery can time out.
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
        }
        // A daemon thread, so a pending timeout never keeps the process alive; it fires after
        // DISCOVERY_TIMEOUT, 10000 ms = 10 s.
        discoveryTimer = new Timer("BLE_Discovery", true);
        discoveryTimer.schedule(new ServiceDiscoveryTimeoutTask(this), DISCOVERY_TIMEOUT);
    }

    void finishDiscovery() {
        // The value 2 says only that discovery is over, not that it succeeded; close sets it as
        // well.
        discoveryState = 2;
        if (discoveryTimer != null) {
            discoveryTimer.cancel();
            discoveryTimer = null;
        }
    }

    void broadcastAction(String action) {
        sendBroadcast(new Intent(action));
    }

    static void broadcastUpdate(BluetoothLeService service, String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        // The bytes are whatever the stack last stored on the characteristic at the moment of
        // broadcasting.
        intent.putExtra(EXTRA_ASCII, characteristic.getValue());
        service.sendBroadcast(intent);
    }

    static void broadcastRssi(BluetoothLeService service, String action, int rssi) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_RSSI, rssi);
        service.sendBroadcast(intent);
    }

    void broadcastDescriptorWrite(String action, BluetoothGattDescriptor descriptor, int status) {
        Intent intent = new Intent(action);
        // Receivers compare this value with BluetoothGatt.GATT_SUCCESS, which is 0.
        intent.putExtra(EXTRA_STATUS, status);
        sendBroadcast(intent);
    }
}
