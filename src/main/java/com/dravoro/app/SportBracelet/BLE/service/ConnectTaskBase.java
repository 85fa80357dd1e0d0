/*
 * Base for connection tasks. bindService starts a worker thread that runs ServiceBindTask, the
 * system then calls onServiceConnected on the main thread, and the subclass receives the service
 * through onServiceBound. connect is an empty hook that subclasses fill in to scan and connect,
 * and requestConnection forwards to it. The active flag lives only here and is read back through
 * isManualSync.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the {@link BluetoothLeService}: binds it, hands the bound service to
 * {@link #onServiceBound(BluetoothLeService)}, and tells whether the match-key screen is driving
 * the link (active).
 */
public abstract class ConnectTaskBase implements ServiceConnection {

    /**
     * True while the match-key screen drives the link itself.
     */
    private boolean active = false;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds for the LocalBinder that BluetoothLeService.onBind returns.
        onServiceBound(((LocalBinder) binder).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Called on the main thread once the service is bound.
     */
    public abstract void onServiceBound(BluetoothLeService service);

    /**
     * Binds the service from a worker thread; the result arrives in onServiceConnected.
     */
    public void bindService(Context context) {
        new Thread(new ServiceBindTask(this, context), "BLE_Bind").start();
    }

    /**
     * Scans and connects; connections that only scan on request leave it empty.
     */
    public void connect() {
    }

    /**
     * Asks for a scan-and-connect.
     */
    public void requestConnection() {
        connect();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isManualSync() {
        return active;
    }
}
