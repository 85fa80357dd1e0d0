/*
 * Gives empty onAnimationStart and onAnimationRepeat so subclasses need only implement
 * onAnimationEnd.
 */
package com.dravoro.app.SportBracelet.util;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener
{
	@Override
	public void onAnimationStart(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation){}
	
}
