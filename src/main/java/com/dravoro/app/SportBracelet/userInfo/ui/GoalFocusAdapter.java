/*
 * Wraps the goal list adapter in a swing-in row animation and counts each row animation it starts,
 * attaching GoalAnimationEndListener to every animator; finallyAnimationEnd then focuses the first
 * row's value field and asks for the soft keyboard.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.nineoldandroids.animation.Animator;

class GoalFocusAdapter extends SwingRightInAnimationAdapter {
	final GoalWidget widget;

	GoalFocusAdapter(GoalWidget widget, BaseAdapter decoratedBaseAdapter, long animationDelayMillis, long animationDuration) {
		super(decoratedBaseAdapter, animationDelayMillis, animationDuration);
		this.widget = widget;
	}

	/**
	 * Row animations started and not yet ended; the list animation is over when this drops to 0.
	 */
	int runningAnimations;

	@Override
	protected Animator getAnimator(ViewGroup parent, View view) {
		Animator animator = super.getAnimator(parent, view);
		runningAnimations++;
		animator.addListener(new GoalAnimationEndListener(this));
		return animator;
	}

	public void finallyAnimationEnd() {
		// getItem(0) returns the cached value view of the first row, so row 0 must have been built
		// by getView before this runs, or the result is null.
		View view = (View) ((AnimationAdapter) widget.listView.getAdapter()).getDecoratedBaseAdapter().getItem(0);
		view.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) widget.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

}
