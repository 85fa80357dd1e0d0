package com.dravoro.app.SportBracelet.BLE.service;

import java.util.TimerTask;

/**
 * Called when discovering the Gatt services takes too long.
 */
class ServiceDiscoveryTimeoutTask extends TimerTask {
    final BluetoothLeService service;

    ServiceDiscoveryTimeoutTask(BluetoothLeService service) {
        this.service = service;
    }

    /**
     * Reports a failure only while discovery is still running. It always sets state 2, so repeated
     * runs do nothing further.
     */
    @Override
    public void run() {
        // 1: service discovery still running
        if (this.service.discoveryState == 1) {
            String action = BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED_FAIL;
            this.service.broadcastAction(action);
        }
        this.service.discoveryState = 2;
    }
}
