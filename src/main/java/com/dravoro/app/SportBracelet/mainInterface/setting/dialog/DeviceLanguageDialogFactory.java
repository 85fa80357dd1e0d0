package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class DeviceLanguageDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    DeviceLanguageDialogFactory(){}

    public DeviceLanguageDialog create(){
        return new DeviceLanguageDialog();
    }
}
