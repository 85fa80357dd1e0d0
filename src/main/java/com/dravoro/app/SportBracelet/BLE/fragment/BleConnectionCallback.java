/*
 * Connects the Bluetooth enable check to scanning: once Bluetooth is on, the shared scanner starts
 * and reports its results to the fragment that owns the given ServiceCallback.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.Context;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnableListener;
import com.dravoro.app.SportBracelet.BLE.scan.BleScanner;

class BleConnectionCallback implements BleEnableListener {
    final ServiceCallback serviceCallback;

    BleConnectionCallback(ServiceCallback serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public void onEnabled() {
        // Scanning is switched on and the fragment is set as the callback, so onDeviceFound or
        // onNoDeviceFound on the fragment receives the result.
        BleScanner.getInstance().setScanning(true);
        BleScanner.getInstance().setCallback(this.serviceCallback.fragment);
    }

    @Override
    public Context getContext() {
        return this.serviceCallback.fragment.getActivity();
    }

    @Override
    public void onEnableFailed() {
    }
}
