package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class MultiChoiceDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    MultiChoiceDialogFactory(){}

    public MultiChoiceDialog create(){
        return new MultiChoiceDialog();
    }
}
