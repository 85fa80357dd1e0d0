/*
 * Connection task for a fragment that binds its own BLE service. When the bind completes, it
 * stores the service on the fragment and requests a connection, which first ensures Bluetooth is
 * enabled and then scans.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;
import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;
import com.dravoro.app.SportBracelet.BLE.service.ConnectTaskBase;

class ServiceCallback extends ConnectTaskBase {
    final BleMatchKeyFragment fragment;

    ServiceCallback(BleMatchKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestConnection() {
        BleEnsureEnabled.ensureEnabled(new BleConnectionCallback(this));
    }

    @Override
    public void onServiceBound(BluetoothLeService service) {
        this.fragment.bleService = service;
        requestConnection();
    }
}
