package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class ProfileFieldOneDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    ProfileFieldOneDialogFactory(){}

    public ProfileFieldOneDialog create(){
        return new ProfileFieldOneDialog();
    }
}
