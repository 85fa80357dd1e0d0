package com.dravoro.app.SportBracelet.secondary.waterWindow;

import com.dravoro.app.SportBracelet.ui.QuickItemClicker;
import com.dravoro.app.SportBracelet.ui.WaterAmount;

class WaterQuickAddListener implements QuickItemClicker {
	final WaterLogFragment fragment;

	WaterQuickAddListener(WaterLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQuickAdd(float price) {
		// Quick add only fills the input; the entry is logged by the add button.
		String string = WaterAmount.format(price);
		fragment.waterPicker.getMainEditText().setText(string);
	}
}
