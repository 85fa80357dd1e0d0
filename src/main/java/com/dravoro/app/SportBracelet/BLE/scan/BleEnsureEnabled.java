/*
 * When the adapter is already on, reports onEnabled at once and returns true. Otherwise it posts
 * MSG_ENABLE to a new EnableHandler for the listener, which then owns the result, and returns
 * false.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

public class BleEnsureEnabled {

    public static boolean ensureEnabled(BleEnableListener listener) {
        BleScanner scanner = BleScanner.getInstance();
        boolean isEnable = scanner.isEnabled();
        if (isEnable) {
            listener.onEnabled();
            return true;
        } else {
            EnableHandler handler = new EnableHandler(listener);
            handler.sendEmptyMessage(EnableHandler.MSG_ENABLE);
            return false;
        }
    }
}
