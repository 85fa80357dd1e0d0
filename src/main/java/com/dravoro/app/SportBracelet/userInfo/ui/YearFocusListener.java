/*
 * Animation listener for the birthday page: when the animation ends it focuses the year field and
 * asks the input method for the keyboard, so the user can type the year straight away.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class YearFocusListener extends AnimationListenerAdapter {
	final BirthdayWidget widget;

	YearFocusListener(BirthdayWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		widget.yearEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) widget.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(widget.yearEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
