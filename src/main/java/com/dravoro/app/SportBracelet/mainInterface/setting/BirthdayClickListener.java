/*
 * Opens the birthday date picker when the birthday field is tapped, showing
 * DatePickerDialogFragment as a dialog inside a new fragment transaction with a fade transition.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.DatePickerDialogFragment;

class BirthdayClickListener implements View.OnClickListener {

    final PersonSettingBase owner;

    BirthdayClickListener(PersonSettingBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tapped view must sit in a FragmentActivity, because its context is cast to one to
        // reach the support fragment manager.
        FragmentTransaction transaction = ((FragmentActivity) view.getContext()).getSupportFragmentManager()
                .beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        DatePickerDialogFragment.getFactory().create().show(transaction, DatePickerDialogFragment.TAG);
    }
}
