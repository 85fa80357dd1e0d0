/*
 * Returns a new DatePickerDialogFragment on each create call. Callers obtain the factory through
 * getFactory.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class DatePickerDialogFactory {
    DatePickerDialogFactory(){}

    public DatePickerDialogFragment create(){
        return new DatePickerDialogFragment();
    }
}
