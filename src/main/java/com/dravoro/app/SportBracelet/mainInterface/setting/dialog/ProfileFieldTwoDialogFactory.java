package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class ProfileFieldTwoDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    ProfileFieldTwoDialogFactory(){}

    public ProfileFieldTwoDialog create(){
        return new ProfileFieldTwoDialog();
    }
}
