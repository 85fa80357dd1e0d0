/*
 * Pairs a view with the animation AnimationFragment starts on it; both are fixed when the pair is
 * built.
 */
package com.dravoro.app.SportBracelet.fragment;

import android.view.View;
import android.view.animation.Animation;

public class AnimationPair {
	private View view;
	private Animation animation;

	public AnimationPair(View view, Animation animation) {
		this.view = view;
		this.animation = animation;
	}

	public View getView() {
		return view;
	}

	public Animation getAnimation() {
		return animation;
	}
}
