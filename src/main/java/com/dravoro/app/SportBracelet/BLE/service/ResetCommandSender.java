/*
 * For any sync result, hands the two-byte command 0x20 0x40 to the command queue's onData;
 * isEnable is not read.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.sync.SyncResultListener;

public class  ResetCommandSender implements SyncResultListener
{
    final BleManager manager;

    protected ResetCommandSender(BleManager manager) {this.manager = manager;}

    @Override
    public void onResult(boolean isEnable)
    {
        byte cmd[] = new byte[2];
        cmd[0] = 0x20;
        cmd[1] = 0x40;
        manager.commandQueue.onData(cmd);
    }
}
