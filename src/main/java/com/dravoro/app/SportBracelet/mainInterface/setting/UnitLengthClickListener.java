package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.LengthUnitDialog;

/**
 * Opens the LengthUnitDialog for the length unit. The clicked view's context must be a
 * FragmentActivity, or the cast throws.
 */
class UnitLengthClickListener implements View.OnClickListener {
	final UnitSettingsBase owner;
	
	UnitLengthClickListener(UnitSettingsBase owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		FragmentActivity activity = (FragmentActivity)v.getContext();
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The dialog's show adds and commits this transaction, so the fade applies to the dialog.
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		// Create and show the dialog.
		LengthUnitDialog.getFactory().create()
				.show(ft, LengthUnitDialog.TAG);
	}
}
