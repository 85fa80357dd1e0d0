/*
 * Fires from ResendTimer every 10 seconds and writes the last command again, counting its
 * attempts.
 */
package com.dravoro.app.SportBracelet.BLE.service;

import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.TimerTask;

class ResendTask extends TimerTask
{
    private int retryCount;
    final ResendTimer owner;

    ResendTask(ResendTimer resendTimer)
    {

        this.retryCount = 0;
        this.owner = resendTimer;
    }

    @Override
    public void run()
    {
        // Each ResendTask starts at zero, so the count is per command. The firings at 10, 20 and
        // 30 s resend. The fourth, at 40 s, reports ble_disconnect_wrong_device and stops the
        // timer.
        if (this.retryCount == 3)
        {
            DebugLog.logCaller("resend fail, exit");
            if (com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier() != null) {
                com.dravoro.app.SportBracelet.SBApplication.getPropertyNotifier().fireObjectChange("ble_disconnect_wrong_device", null, null);
            }

            this.owner.manager.resendTimer.cancelTask();
            return;
        }
        this.owner.resendCommand();
        ++this.retryCount;
    }
}
