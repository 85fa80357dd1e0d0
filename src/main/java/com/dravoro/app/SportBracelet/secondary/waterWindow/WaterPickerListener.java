/*
 * When the picker reports a change, recomputes the quick-add amounts and then refreshes the
 * fragment's list, consumed text and level.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import com.dravoro.app.SportBracelet.ui.ChangeCallback;

class WaterPickerListener implements ChangeCallback {
	final WaterLogFragment fragment;
	
	WaterPickerListener(WaterLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged() {
		fragment.quickAddSelector.refreshAmounts();
		fragment.refresh();
	}
}
