/*
 * Shows a yes/no log-out confirmation in the clicked view's context. Both buttons report to the
 * owning LogoutDialogListener, which acts only on the positive one.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.AlertDialog;
import android.view.View;

import com.dravoro.app.SportBracelet.R;

class LogoutClickListener implements View.OnClickListener {
	final LogoutDialogListener owner;
	
	LogoutClickListener(LogoutDialogListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(v.getContext())
    .setTitle(R.string.dialog_log_out_warning_title)
    .setMessage(R.string.dialog_log_out_warning_message)
    .setPositiveButton(R.string.dialog_yes, owner)
    .setNegativeButton(R.string.dialog_no, owner)
    .show();
	}
}
