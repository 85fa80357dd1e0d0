/*
 * Closes the screen when the wait dialog is dismissed while still marked as showing;
 * dismissWaitDialog clears that mark first, so its own dismissals do not close the screen.
 */
package com.dravoro.app.SportBracelet.BLE.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MatchKeyFragmentBase fragment;

    DialogDismissListener(MatchKeyFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.fragment.dialogShowing)
            this.fragment.shouldHideKeyboard();
    }
}
