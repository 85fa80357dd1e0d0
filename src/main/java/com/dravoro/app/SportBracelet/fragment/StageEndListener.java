/*
 * Chains stages: when a stage's blank root animation ends, it asks the owning fragment to play the
 * next stage; start and repeat are ignored.
 */
package com.dravoro.app.SportBracelet.fragment;

import android.view.animation.Animation;

import com.dravoro.app.SportBracelet.debug.DebugLog;

class StageEndListener implements Animation.AnimationListener {
	final AnimationFragment owner;

	StageEndListener(final AnimationFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.playAnimations();
		DebugLog.logCaller("start next");
	}
}
