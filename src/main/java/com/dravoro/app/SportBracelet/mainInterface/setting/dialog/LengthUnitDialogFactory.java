/*
 * Hands out new LengthUnitDialog instances; outside the package it is reached only through
 * LengthUnitDialog.getFactory().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class LengthUnitDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    LengthUnitDialogFactory(){}

    public LengthUnitDialog create(){
        return new LengthUnitDialog();
    }
}
