/*
 * Opens SettingChildActivity with SettingChildNextWindow set to 1, which that activity maps to the
 * person settings page, and waits for a result with request code 1.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PersonInfoClickListener implements View.OnClickListener {
	final PersonInfoViewHolder owner;
	
	PersonInfoClickListener(PersonInfoViewHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), SettingChildActivity.class);
		intent.putExtra("SettingChildNextWindow", 1);
		((Activity)v.getContext()).startActivityForResult(intent, 1);
	}
}
