/*
 * Switcher notifications: one on completion, one carrying the selected view.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;

public interface SwitcherCallback {
    public void onComplete();
    public void onViewSelected(View v);
}
