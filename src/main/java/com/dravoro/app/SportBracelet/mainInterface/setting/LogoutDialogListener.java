/*
 * Confirms log-out from the settings screen: clickListener opens the dialog and this class handles
 * its buttons. contextView must be set before the user confirms, because its context starts
 * LuncherActivity and is then finished as an Activity.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.main.LuncherActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
	public View.OnClickListener clickListener;
	
	public TextView contextView;
	
	{
		clickListener = new LogoutClickListener(this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
      AccountSettings.setLoggedIn(false);
      Intent goToLauncher = new Intent(contextView.getContext(), LuncherActivity.class);
      contextView.getContext().startActivity(goToLauncher);
      ((Activity)contextView.getContext()).finish();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			// The negative button only lets the dialog close.
			break;
		}
	}
}
