/*
 * Turns a sync result into a two-byte command for the command queue: 0x20 followed by 0x01 when
 * enabled or 0x30 when not. For example, onResult(false) queues {0x20, 0x30}.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.sync.SyncResultListener;

public class SwitchCommandSender implements SyncResultListener
{
    final BleManager manager;

    protected SwitchCommandSender(BleManager manager) {this.manager = manager;}

    @Override
    public void onResult(boolean isEnable)
    {
        byte cmd[] = new byte[2];
        cmd[0] = 0x20;
        if (isEnable) {
            cmd[1] = 0x1;
        } else{
            cmd[1] = 0x30;
        }
        manager.commandQueue.onData(cmd);
    }
}
