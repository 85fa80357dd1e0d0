/*
 * Decrements the adapter's shared runningAnimations counter on each animation end and calls
 * finallyAnimationEnd when it reaches zero, so the counter must be set before the ends arrive.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Counts down the adapter's running row animations and calls finallyAnimationEnd after the last
 * one; listviewanimations 2.6.0 has no such callback of its own.
 */
class GoalAnimationEndListener extends AnimatorListenerAdapter {
	final GoalFocusAdapter owner;

	GoalAnimationEndListener(GoalFocusAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A counter that is already at zero goes negative here and does not trigger the call.
		if (--owner.runningAnimations == 0) {
			owner.finallyAnimationEnd();
		}
	}
}
