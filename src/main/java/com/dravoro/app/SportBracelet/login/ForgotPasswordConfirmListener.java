/*
 * Runs when the forgot-password dialog is confirmed. It re-reads the email field of the
 * LoginFragment reached through owner.owner, rejects an invalid address with a short toast, and
 * otherwise schedules a ForgotPasswordSync for that address.
 */
package com.dravoro.app.SportBracelet.login;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.sync.ForgotPasswordSync;

import org.apache.commons.validator.routines.EmailValidator;

class ForgotPasswordConfirmListener implements DialogInterface.OnClickListener {

    final ForgotPasswordClickListener owner;

    ForgotPasswordConfirmListener(ForgotPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String address = owner.owner.emailText.getText().toString();

        EmailValidator validator = EmailValidator.getInstance();

        // The check happens here because the email field can be empty or malformed when the option
        // is tapped.
        if (!validator.isValid(address)) {
            Toast.makeText(owner.owner.getActivity(), R.string.forgot_password_vaild_address, Toast.LENGTH_SHORT).show();
            return;
        }

        new ForgotPasswordSync(address, owner.owner.getActivity()).scheduleSync();
    }

}
