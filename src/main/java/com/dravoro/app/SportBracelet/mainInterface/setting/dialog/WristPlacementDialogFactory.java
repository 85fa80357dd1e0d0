/*
 * Hands out a new WristPlacementDialog per create(); callers outside the package reach it through
 * WristPlacementDialog.getFactory().
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class WristPlacementDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    WristPlacementDialogFactory(){}

    public WristPlacementDialog create(){
        return new WristPlacementDialog();
    }
}
