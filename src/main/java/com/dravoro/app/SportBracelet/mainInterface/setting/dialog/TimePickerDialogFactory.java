/*
 * Returns a new TimePickerDialogFragment on each create call; reached through getFactory.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class TimePickerDialogFactory {
    TimePickerDialogFactory(){}

    public TimePickerDialogFragment create(){
        return new TimePickerDialogFragment();
    }
}
