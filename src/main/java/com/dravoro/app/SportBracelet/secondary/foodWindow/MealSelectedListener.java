/*
 * Writes the spinner position the user picks into the editor fragment, where ConfirmClickListener
 * turns it into a meal key. Clearing the selection keeps the last position.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.view.View;
import android.widget.AdapterView;

class MealSelectedListener implements AdapterView.OnItemSelectedListener {

	final FoodLogEditorFragment fragment;

	MealSelectedListener(FoodLogEditorFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

		fragment.selectedPosition = position;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
