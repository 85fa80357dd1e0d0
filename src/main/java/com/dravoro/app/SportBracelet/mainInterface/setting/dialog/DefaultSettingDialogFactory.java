/*
 * Returns a new TimeZoneFragment on each create call, whatever the class name suggests.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class DefaultSettingDialogFactory {
    DefaultSettingDialogFactory(){}

    public TimeZoneFragment create(){
        return new TimeZoneFragment();
    }
}
