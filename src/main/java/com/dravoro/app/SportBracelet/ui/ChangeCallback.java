/*
 * One no-argument change notification; WaterPickerItemListener fires it after a unit switch.
 */
package com.dravoro.app.SportBracelet.ui;

public interface ChangeCallback {
    public void onChanged();
}
