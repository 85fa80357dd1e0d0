/*
 * Opens the time-zone dialog with a fade transition. It shows the dialog through a transaction
 * from the clicked view's activity, under TimeZoneFragment.TAG. The view's context must be a
 * FragmentActivity, or the cast throws.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravoro.app.SportBracelet.mainInterface.setting.dialog.TimeZoneFragment;

class TimeZoneClickListener implements View.OnClickListener {
	final UnitSettingsViewHolder owner;
	
	TimeZoneClickListener(UnitSettingsViewHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		FragmentActivity activity = (FragmentActivity)view.getContext();
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

		TimeZoneFragment.create().create()
				.show(ft, TimeZoneFragment.TAG);
	}
}
