/*
 * Runs when the progress dialog closes. If a request is still marked loading, it clears that flag
 * and resets requestCode to 0, so the old request's code is no longer the current one.
 */
package com.dravoro.app.SportBracelet.login;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener{

    final AccountFragmentBase owner;

    LoginDismissListener(AccountFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(owner.loading){
            owner.loading = false;
            owner.requestCode = 0;
        }
    }
}
