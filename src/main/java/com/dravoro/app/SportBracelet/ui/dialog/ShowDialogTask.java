/*
 * Runnable posted by DialogBuilder that builds and shows an alert dialog from the builder's
 * current title and message.
 */
package com.dravoro.app.SportBracelet.ui.dialog;

import android.app.AlertDialog;

class ShowDialogTask implements Runnable {
	final DialogBuilder builder;
	
	ShowDialogTask(DialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(builder.activity).setTitle(builder.title).setMessage(builder.message).show();
	}
	
}
