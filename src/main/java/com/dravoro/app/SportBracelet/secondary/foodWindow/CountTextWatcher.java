/*
 * Keeps the editor's calorie text in step with the typed count, recomputing count times calories
 * divided by 1000 after each edit.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.text.Editable;
import android.text.TextWatcher;

class CountTextWatcher implements TextWatcher {

	final FoodLogEditorFragment fragment;

	CountTextWatcher(FoodLogEditorFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (s.length() == 0)
			
			return;
			
		int gram = Integer.valueOf(s.toString()).intValue();
		
		// The count is capped at 200.
		if (gram > 200) {

			// Setting the text calls this watcher again with 200, which then passes the cap.
			fragment.countEdit.setText(String.valueOf(200));

			gram = 200;

		}
		
		// Integer math truncates: 150 with 240 calories gives 150*240/1000 = 36.
		fragment.caloriesView.setText(String.valueOf(gram * fragment.log.getCalories().intValue() / 1000));

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

}
