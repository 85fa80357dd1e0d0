/*
 * Hands out a new WeightUnitDialog per create(); callers outside the package reach it through
 * WeightUnitDialog.getFactory().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class WeightUnitDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    WeightUnitDialogFactory(){}

    public WeightUnitDialog create(){
        return new WeightUnitDialog();
    }
}
