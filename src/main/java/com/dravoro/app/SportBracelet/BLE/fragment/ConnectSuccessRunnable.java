/*
 * Posted when a scan finds a device; it asks the fragment's BLE service to connect using the given
 * string. If there is no service yet, nothing happens.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import com.dravoro.app.SportBracelet.debug.DebugLog;

class ConnectSuccessRunnable  implements Runnable
{
    final BleMatchKeyFragment fragment;
    private final String deviceName;

    ConnectSuccessRunnable(BleMatchKeyFragment fragment, String deviceName)
    {
        this.fragment = fragment;
        this.deviceName = deviceName;
    }

    @Override
    public void run()
    {
      DebugLog.logCaller("connect success");
      if (this.fragment.bleService != null)
      {
        this.fragment.bleService.connect(this.deviceName);
      }
    }
}
