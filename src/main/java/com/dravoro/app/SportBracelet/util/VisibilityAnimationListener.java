/*
 * Sets every held view VISIBLE when the animation starts; end and repeat do nothing, so the views
 * stay visible afterwards.
 */
package com.dravoro.app.SportBracelet.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the given views visible when the animation starts.
 */
public class VisibilityAnimationListener implements Animation.AnimationListener {

	private final View[] views;

	public VisibilityAnimationListener(View[] views) {
		// The caller's array is kept, not copied, so later changes to it are seen; a null entry
		// throws when the animation starts.
		this.views = views;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
