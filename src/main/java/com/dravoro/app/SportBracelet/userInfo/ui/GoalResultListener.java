/*
 * Forwards upload results to the UI thread as an ErrorToastTask, but only for the index of
 * GoalWidget's latest upload; other results are ignored.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.app.Activity;

import com.dravoro.app.SportBracelet.cloud.soap.ResultListener;

class GoalResultListener implements ResultListener {
	final GoalWidget widget;

	GoalResultListener(GoalWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onResult(int index, Object result) {
		if (widget.targetIndex == index) {
			((Activity) widget.getContext()).runOnUiThread(new ErrorToastTask(this, result));
		}
	}
}
