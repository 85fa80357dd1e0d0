/*
 * Handles the commit button: invalid input shows an error dialog and stops, while valid input
 * starts the login request and shows the progress dialog.
 */
package com.dravoro.app.SportBracelet.login;

import android.app.AlertDialog;
import android.view.View;

import com.dravoro.app.SportBracelet.R;

class SubmitClickListener implements View.OnClickListener {

    final AccountFragmentBase owner;

    SubmitClickListener(AccountFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.validateInput()) {
            new AlertDialog.Builder(owner.getActivity())
                    .setTitle("ErrorInfo").setMessage(R.string.error_user_info).show();

            return;
        }

        String email = owner.emailText.getText().toString();
        String password = owner.passwordText.getText().toString();

        // The code is stored before showProgress so the result listener can match the reply.
        owner.requestCode = owner.requestLogin(email, password);

        owner.showProgress();
    }
}
