/*
 * Handles the reset confirmation: on yes it passes a ResetConnectCallback to BleEnsureEnabled.
 * That callback reads contextView, so the field must be set before the dialog can be confirmed.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.BLE.scan.BleEnsureEnabled;

public class ResetDialogListener implements DialogInterface.OnClickListener {
	public View.OnClickListener clickListener;
	
	public TextView contextView;
	
	public ResetDialogListener() {
		clickListener = new ResetClickListener(this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			BleEnsureEnabled.ensureEnabled(new ResetConnectCallback(this));
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}
}
