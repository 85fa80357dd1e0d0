/*
 * Forwards a click to StatisticSwitcher.setFocusView. A clicked view that is not a TextView makes
 * the cast throw ClassCastException.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;
import android.widget.TextView;

class SwitcherClickListener implements View.OnClickListener {
	final StatisticSwitcher switcher;

	SwitcherClickListener(StatisticSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void onClick(View v) {
		switcher.setFocusView((TextView) v);
	}
}
