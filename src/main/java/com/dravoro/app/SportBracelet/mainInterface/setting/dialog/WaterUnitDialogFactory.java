/*
 * Hands out a new WaterUnitDialog per create(); callers outside the package use
 * WaterUnitDialog.getFactory().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class WaterUnitDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    WaterUnitDialogFactory(){}

    public WaterUnitDialog create(){
        return new WaterUnitDialog();
    }
}
