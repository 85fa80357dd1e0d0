/*
 * Swaps a MatchKeyInputText's background between its focused and normal drawables on focus change.
 * If either resource id is -1, the background is left untouched.
 */
package com.dravoro.app.SportBracelet.ui;

import android.view.View;

class MatchKeyFocusListener implements View.OnFocusChangeListener {
	final MatchKeyInputText input;

	MatchKeyFocusListener(MatchKeyInputText input) {
		this.input = input;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (input.focusedBackgroundResId != -1 && input.backgroundResId != -1) {
			if (hasFocus) {
				input.setBackgroundResource(input.focusedBackgroundResId);
			} else {
				input.setBackgroundResource(input.backgroundResId);
			}
		}
	}
}
