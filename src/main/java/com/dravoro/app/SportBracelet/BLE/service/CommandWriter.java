/*
 * Sends one command to the bracelet. It arms the resend timer with the command, looks up the main
 * GATT service on first use and caches it on the manager, writes the bytes to the write
 * characteristic, and logs them as hex.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravoro.app.SportBracelet.BLE.gatt.GattUuids;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class CommandWriter implements DataCallback
{
    final BleManager manager;

    protected CommandWriter(BleManager manager) { this.manager = manager;    }

    @Override
    public void onData(byte[] command)
    {
        // The timer is armed before the service lookup, so a command that returns early because
        // the service is missing still gets resend attempts from ResendTimer.
        this.manager.resendTimer.startTimeout(command);
        if (this.manager.gattService == null)
        {
            this.manager.gattService = this.manager.service.getService(GattUuids.getServiceUuid());
            if (this.manager.gattService == null){
                return;
            }
        }
        BluetoothGattCharacteristic writeCharacteristic = this.manager.gattService.getCharacteristic(GattUuids.getWriteCharacteristicUuid());
        this.manager.service.writeCharacteristic(writeCharacteristic, command);
        StringBuffer hex = new StringBuffer();
        for (int i = 0;i < command.length; ++i){
            // Masking with 0xFF keeps a negative byte to two digits, so byte -1 logs as "ff", not
            // "ffffffff". Small values are not padded, so 0x05 logs as "5".
            hex.append("  " + Integer.toHexString(command[i] & 0xFF));
        }
        DebugLog.logCaller("Write to deivce: " + hex.toString());
    }
}
