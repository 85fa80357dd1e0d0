/*
 * Animation listener for the height page: when the animation ends it moves focus to the meter
 * field and asks for the soft keyboard, so typing can start at once; HeightWidget must have bound
 * its views first.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import com.dravoro.app.SportBracelet.util.AnimationListenerAdapter;

class HeightFocusListener extends AnimationListenerAdapter {
	final HeightWidget widget;

	HeightFocusListener(HeightWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		widget.meterEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) widget.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(widget.meterEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
