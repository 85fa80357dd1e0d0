/*
 * Shows the success or failure toast for its ForgotPasswordSync's result on the UI thread, then
 * clears the owner's activity and resets result to 0, so a repeated run shows nothing.
 */
package com.dravoro.app.SportBracelet.sync;

import android.widget.Toast;

import com.dravoro.app.SportBracelet.R;

class ForgotPasswordToast implements Runnable {

	final ForgotPasswordSync owner;

	ForgotPasswordToast(ForgotPasswordSync forgotPasswordSync) {
		owner = forgotPasswordSync;
	}

	@Override
	public void run() {
		if (owner.result == 1) {
			Toast.makeText(owner.activity, R.string.forgot_password_success,
					Toast.LENGTH_SHORT).show();
		} else if (owner.result == 2) {
			Toast.makeText(owner.activity, R.string.forgot_password_fail,
					Toast.LENGTH_SHORT).show();
		}
		owner.activity = null;
		owner.result = 0;
	}

}
