/*
 * On any click, walks the CheckBoxClickLayout's direct children and toggles every CheckBox among
 * them.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * A click anywhere on the layout toggles the CheckBox among its children.
 */
class CheckBoxClickListener implements View.OnClickListener {
	final CheckBoxClickLayout layout;

	CheckBoxClickListener(CheckBoxClickLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.getChildCount(); ++i) {
			// Nested CheckBoxes are not reached, and two direct ones would both flip.
			if (layout.getChildAt(i) instanceof CheckBox) {
				((CheckBox) layout.getChildAt(i)).toggle();
			}
		}
	}
}
