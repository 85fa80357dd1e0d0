package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.WeightUnitDialog;

/**
 * Opens the WeightUnitDialog for the weight unit. The clicked view's context must be a
 * FragmentActivity, or the cast throws.
 */
class UnitWeightClickListener implements View.OnClickListener {
	final UnitSettingsBase owner;
	
	UnitWeightClickListener(UnitSettingsBase owner) {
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
		WeightUnitDialog.getFactory().create()
				.show(ft, WeightUnitDialog.TAG);
	}
}
