/*
 * Hands out a new MainItemDialog per create(), so each dialog reads the current StatsDisplay mask.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.dialog;

public class MainItemDialogFactory {
    /**
     * Constructor is package-private; create() returns a fresh dialog per call.
     */
    MainItemDialogFactory(){}

    public MainItemDialog create(){
        return new MainItemDialog();
    }

}
