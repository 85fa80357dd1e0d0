/*
 * Callbacks for an adapter enable request: success, failure, and an Android Context for the
 * request.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

import android.content.Context;

public interface BleEnableListener {
    void onEnabled();
    void onEnableFailed();
    Context getContext();
}
