/*
 * Keeps a copy of the last command and a Timer that rewrites it through ResendTask. CommandWriter
 * arms it for each command and GattEventHandler for the connect-state packet. A data reply stops
 * it through stopTimeout.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.Timer;

public class ResendTimer
{
    final BleManager manager;

    byte[] lastCommand;
    Timer timer;
    ResendTask task;

    protected ResendTimer(BleManager manager)
    {
        this.manager = manager;
    }

    public void startTimeout(byte[] command)
    {
        DebugLog.logCaller("TimeOut start");
        // The array is cloned so later changes to the caller's buffer cannot alter what is resent.
        this.lastCommand = command.clone();
        // Any earlier timer is cancelled first, so one timeout runs at a time and the new command
        // replaces the old one.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            this.task = null;
        }
        this.timer = new Timer("BLE_TimeOut");
        this.task = new ResendTask(this);
        // The first resend comes 10 seconds after the write, then one every 10 seconds.
        this.timer.schedule(this.task, 10000l, 10000l);
    }

    public boolean isRunning() {
        return this.timer != null;
    }

    public void cancelTask() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.task = null;
    }

    public void stopTimeout()
    {
        DebugLog.logCaller("TimeOut end");
        this.timer.cancel();
        this.timer = null;
    }

    public void resendCommand()
    {
        DebugLog.logCaller("TimeOut resend order");
        // With no GATT service found the resend is skipped, though ResendTask still counts the
        // firing as an attempt.
        if (this.manager.gattService == null)
        {
            this.manager.gattService = this.manager.service.getService(GattUuids.getServiceUuid());
            if (this.manager.gattService == null){
                return;
            }
        }
        BluetoothGattCharacteristic writeCharacteristic = this.manager.gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
        this.manager.service.writeCharacteristic(writeCharacteristic, this.lastCommand);
    }
}
