/*
 * Stand-in for the wristband's side of one GATT connection (part of the "AddOn SB-100" stand-in,
 * see Bracelet). It serves the services and characteristics the app's GattUuids names on
 * Robolectric's ShadowBluetoothGatt, sits between that shadow and the app's callback, and delivers
 * every GATT event to the app later on the main looper, as the Bluetooth stack would: connection,
 * discovery, reads (battery, factory info), descriptor writes, writes, and the bracelet's
 * notifications.
 */
package stub.bracelet;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

class BraceletLink extends BluetoothGattCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Bracelet bracelet;
    private final BluetoothGatt gatt;
    private final ShadowBluetoothGatt shadow;
    private final BluetoothGattCallback app;
    private final Handler air = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic write;
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattCharacteristic status;
    private final BluetoothGattCharacteristic info;
    /** Characteristics whose notifications the phone switched on. */
    private final Set<BluetoothGattCharacteristic> notifying = new HashSet<BluetoothGattCharacteristic>();
    /** Set once this phone gave the right key. */
    boolean authorised;

    BraceletLink(Bracelet bracelet, BluetoothGatt gatt) {
        this.bracelet = bracelet;
        this.gatt = gatt;
        this.shadow = Shadow.extract(gatt);
        this.app = shadow.getGattCallback();

        BluetoothGattService main = new BluetoothGattService(GattUuids.getServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(GattUuids.getWriteCharacteristicUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = notifying(GattUuids.getNotifyCharacteristicUuid(), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        main.addCharacteristic(write);
        main.addCharacteristic(notify);

        BluetoothGattService statusService = new BluetoothGattService(GattUuids.getStatusServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        status = notifying(GattUuids.getStatusCharacteristicUuid(),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        status.setValue(bracelet.batteryValue());
        statusService.addCharacteristic(status);

        BluetoothGattService infoService = new BluetoothGattService(GattUuids.getDeviceInfoServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info = new BluetoothGattCharacteristic(GattUuids.getDeviceInfoCharacteristicUuid(),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        info.setValue(bracelet.factoryInfo.getBytes());
        infoService.addCharacteristic(info);

        shadow.addDiscoverableService(main);
        shadow.addDiscoverableService(statusService);
        shadow.addDiscoverableService(infoService);
        shadow.setGattCallback(this);
        // the bracelet answers the connection request a moment later
        air.post(() -> shadow.notifyConnection(bracelet.address));
    }

    private BluetoothGattCharacteristic notifying(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        shadow.allowCharacteristicNotification(c);
        return c;
    }

    boolean isConnected() {
        return shadow.isConnected() && !shadow.isClosed();
    }

    /** The bracelet goes out of range or is switched off. */
    void drop() {
        if (isConnected()) {
            shadow.notifyDisconnection(bracelet.address);
        }
    }

    /** Runs an event for the app later, unless the app closed the link meanwhile. */
    private void deliver(Runnable event) {
        air.post(() -> {
            if (!shadow.isClosed()) {
                event.run();
            }
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        deliver(() -> app.onConnectionStateChange(g, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        deliver(() -> app.onServicesDiscovered(g, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        byte[] now = c == this.status ? bracelet.batteryValue() : bracelet.factoryInfo.getBytes();
        deliver(() -> {
            c.setValue(now);
            app.onCharacteristicRead(g, c, now, status);
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        byte[] value = d.getValue();
        if (CCCD.equals(d.getUuid()) && value != null && value.length > 0) {
            if ((value[0] & 1) != 0) {
                notifying.add(d.getCharacteristic());
            } else {
                notifying.remove(d.getCharacteristic());
            }
        }
        deliver(() -> app.onDescriptorWrite(g, d, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] value = c.getValue().clone();
        deliver(() -> app.onCharacteristicWrite(g, c, status));
        if (c == write) {
            for (byte[] packet : bracelet.onCommand(this, value)) {
                send(packet);
            }
        }
    }

    /** Notifies a packet on the reply characteristic, if the phone switched its notifications on. */
    private void send(byte[] packet) {
        if (!notifying.contains(notify)) {
            return;
        }
        deliver(() -> {
            notify.setValue(packet);
            app.onCharacteristicChanged(gatt, notify, packet);
        });
    }
}
