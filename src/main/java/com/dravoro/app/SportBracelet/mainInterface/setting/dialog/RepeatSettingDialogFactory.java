package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class RepeatSettingDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    RepeatSettingDialogFactory(){}

    public RepeatSettingDialog create(){
        return new RepeatSettingDialog();
    }

}
