package com.dravoro.app.SportBracelet.BLE.service;

import android.os.Binder;

/**
 * A small binder that hands out the {@link BluetoothLeService} instance.
 */
public class LocalBinder extends Binder {
    final BluetoothLeService service;

    public LocalBinder(BluetoothLeService service) {
        this.service = service;
    }

    /**
     * Returns the same instance given to the constructor, which works only for binds within the
     * same process.
     */
    public BluetoothLeService getService() {
        return this.service;
    }
}
