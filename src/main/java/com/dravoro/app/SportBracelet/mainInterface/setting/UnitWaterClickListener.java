package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.WaterUnitDialog;

/**
 * Opens the WaterUnitDialog for the water unit. The clicked view's context must be a
 * FragmentActivity, or the cast throws.
 */
class UnitWaterClickListener implements View.OnClickListener {
	final UnitSettingsBase owner;
	
	UnitWaterClickListener(UnitSettingsBase owner) {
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
		WaterUnitDialog.getFactory().create()
				.show(ft, WaterUnitDialog.TAG);
	}
}
