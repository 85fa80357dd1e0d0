/*
 * A quick-add choice only fills the picker's text field with the formatted amount. Nothing is
 * saved until the add button parses that text.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import com.dravoro.app.SportBracelet.ui.QuickItemClicker;
import com.dravoro.app.SportBracelet.ui.WaterAmount;

class WaterQuickAddListener implements QuickItemClicker {
	final WaterLogFragment fragment;

	WaterQuickAddListener(WaterLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuickAdd(float amount) {
		fragment.waterPicker.getMainEditText().setText(WaterAmount.format(amount));
	}
}
