/*
 * Click handler for a whole goal row: it moves focus to that row's value field and asks the input
 * method to show the keyboard for it, so tapping anywhere on the row starts editing.
 */
package com.dravoro.app.SportBracelet.userInfo.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dravoro.app.SportBracelet.R;

class GoalItemClickListener implements View.OnClickListener {
	final GoalListAdapter adapter;

	GoalItemClickListener(GoalListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		View view = v.findViewById(R.id.goal_set_text);
		view.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

}
