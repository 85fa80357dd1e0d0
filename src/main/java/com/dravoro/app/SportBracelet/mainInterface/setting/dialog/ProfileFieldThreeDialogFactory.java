package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class ProfileFieldThreeDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    ProfileFieldThreeDialogFactory(){}

    public ProfileFieldThreeDialog create(){
        return new ProfileFieldThreeDialog();
    }
}
