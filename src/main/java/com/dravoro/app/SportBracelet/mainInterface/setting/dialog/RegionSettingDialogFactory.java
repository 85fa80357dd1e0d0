/*
 * Returns a new RegionSettingDialog on each create call; reached through
 * RegionSettingDialog.getFactory.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class RegionSettingDialogFactory {
    RegionSettingDialogFactory(){}

    public RegionSettingDialog create(){
        return new RegionSettingDialog();
    }

}
