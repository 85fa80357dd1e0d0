/*
 * Builds a horizontal slide from the empty_set animation resource, adding one translate chosen by
 * the sum of from and to; any other sum gives null.
 */
package com.dravoro.app.SportBracelet.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.dravoro.app.SportBracelet.R;

public class SlideAnimations {



	/**
	 * Starts one parent width to the left and ends at the view's own place; the vertical offset
	 * stays zero.
	 */
	private static Animation slideInFromLeft() {
		return new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
	}

	public static AnimationSet createSlide(Context context, int from, int to) {
		// The resource has to load as an AnimationSet, or the cast throws ClassCastException.
		AnimationSet animations = (AnimationSet) AnimationUtils.loadAnimation(
				context, R.anim.empty_set);
		// the sum of from and to selects the slide direction
		switch (from + to) {
		// Only the sum counts, so 5 and 6 pick the same slide as 6 and 5; callers must handle a
		// null result.
		case 11:
			animations.addAnimation(slideOutToLeft());
			break;
		case 12:
			animations.addAnimation(slideOutToRight());
			break;
		case 20:
			animations.addAnimation(slideInFromLeft());
			break;
		case 21:
			animations.addAnimation(slideInFromRight());
			break;
		default:
			animations = null;
			break;
		}
		return animations;
	}

	private static Animation slideInFromRight() {
		return new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
	}

	/**
	 * Moves from the view's own place to one parent width to the left.
	 */
	private static Animation slideOutToLeft() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
	}

	private static Animation slideOutToRight() {
		return new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
	}


}
