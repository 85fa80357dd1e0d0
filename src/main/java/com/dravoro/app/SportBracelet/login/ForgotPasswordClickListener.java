/*
 * Shows a confirmation dialog when the forgot-password option is tapped, displaying a message and
 * the address currently typed in the email field. Choosing yes hands over to
 * ForgotPasswordConfirmListener, and choosing no only closes the dialog.
 */
package com.dravoro.app.SportBracelet.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;

class ForgotPasswordClickListener implements View.OnClickListener{

    final LoginFragment owner;

    ForgotPasswordClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onClick(View v) {

        final String title = owner.getResources().getString(R.string.forgot_password_message);

        LayoutInflater inflater = owner.getActivity().getLayoutInflater();

        // A null parent is passed because the view goes into an AlertDialog, and the InflateParams
        // suppression covers that warning.
        View dialogView = inflater.inflate(R.layout.dialog_forgot_password_message, null, false);

        TextView textView = (TextView) dialogView.findViewById(R.id.forgot_password_message_hint);
        textView.setText(title);

        TextView addressView = (TextView) dialogView.findViewById(R.id.forgot_password_message_address);
        // The address shown is copied at tap time; the confirm step reads the field again.
        addressView.setText(owner.emailText.getText());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
        dialogBuilder.setTitle(R.string.forgot_password)
                .setView(dialogView)
                .setNegativeButton(R.string.dialog_no, null)
        .setPositiveButton(R.string.dialog_yes, new ForgotPasswordConfirmListener(this)).show();


    }
}
