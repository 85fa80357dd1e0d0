package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Context;
import android.content.Intent;

import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.TimerTask;

/**
 * Binds the connection to the {@link BluetoothLeService}.
 */
class ServiceBindTask extends TimerTask {
    final ConnectTaskBase connection;
    private final Context context;

    ServiceBindTask(ConnectTaskBase connection, Context context) {
        this.connection = connection;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.context, BluetoothLeService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The
        // result is only logged, and a failed bind is not retried.
        boolean result = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        DebugLog.logCaller(result + "");
    }
}
