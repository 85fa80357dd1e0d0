/*
 * Returns a new IconSettingDialog on each create call; reached through
 * IconSettingDialog.getFactory.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class IconSettingDialogFactory {

    IconSettingDialogFactory(){}

    public IconSettingDialog create(){
        return new IconSettingDialog();
    }
}
