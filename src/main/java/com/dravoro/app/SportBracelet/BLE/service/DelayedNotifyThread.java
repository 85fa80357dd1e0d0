/*
 * Waits 200 ms off the calling thread, then broadcasts ACTION_GATT_NOTIFITION_SETTED, which
 * GattEventHandler answers by writing the connect-state packet. GattEventHandler starts this
 * thread right after it requests the device info read; an interrupt only prints the stack trace
 * and the broadcast still goes out.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.content.Intent;

class DelayedNotifyThread extends Thread
{
    final GattEventHandler handler;

    DelayedNotifyThread(GattEventHandler gattEventHandler)
    {
        this.handler = gattEventHandler;
    }

    @Override
    public void run()
    {
        try
        {
            sleep(200L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        Intent intent = new Intent(BluetoothLeService.ACTION_GATT_NOTIFITION_SETTED);
        if (this.handler.manager.context == null){
            return;
        }
            this.handler.manager.context.sendBroadcast(intent);
    }
}
