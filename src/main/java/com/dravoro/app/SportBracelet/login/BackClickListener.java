/*
 * Handles the back arrow by popping the top entry off the activity's support fragment back stack.
 */
package com.dravoro.app.SportBracelet.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AccountInputFragment owner;

    BackClickListener(AccountInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
