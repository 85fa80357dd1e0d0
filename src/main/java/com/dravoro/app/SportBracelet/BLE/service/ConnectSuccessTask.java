/*
 * Holds a found device address and, when run on the UI thread, asks the manager's BLE service to
 * connect to it.
 */
package com.dravoro.app.SportBracelet.BLE.service;

class ConnectSuccessTask
        implements Runnable
{
    ConnectSuccessTask(ConnectCallback connectCallback, String address)
    {
        this.parent = connectCallback;
        this.deviceAddress = address;
    }

    private final String deviceAddress;
    final ConnectCallback parent;

    @Override
    public void run()
    {
        this.parent.manager.service.connect(this.deviceAddress);
    }
}
