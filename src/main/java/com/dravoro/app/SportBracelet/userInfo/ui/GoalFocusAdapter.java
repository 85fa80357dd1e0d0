package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

class GoalFocusAdapter extends SwingRightInAnimationAdapter {
	final GoalWidget widget;

	GoalFocusAdapter(GoalWidget widget, BaseAdapter decoratedBaseAdapter, long animationDelayMillis, long animationDuration) {
		super(decoratedBaseAdapter, animationDelayMillis, animationDuration);
		this.widget = widget;
	}

	@Override
	public void finallyAnimationEnd() {
		View view = (View) ((AnimationAdapter) widget.listView.getAdapter()).getDecoratedBaseAdapter().getItem(0);
		view.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) widget.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(view, 1);
	}

}
