/*
 * Checks the count typed in the food log editor, then copies count, meal key and modify date into
 * the fragment's record and saves it through the diet log repository. The activity then finishes
 * with result 19. A new record, meaning no LogID argument, also registers its food name as a
 * common food.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.app.AlertDialog;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class ConfirmClickListener implements View.OnClickListener {

	final FoodLogEditorFragment fragment;

	ConfirmClickListener(FoodLogEditorFragment fragment) {

		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {

		// An empty or zero count is rejected with a warning.
		if (fragment.countEdit.getText().toString().length() == 0
				|| (fragment.countEdit.getText().length() == 1 && fragment.countEdit
						.getText().charAt(0) == '0')) {

			new AlertDialog.Builder(fragment.getActivity())
					.setTitle(R.string.dialog_food_empty_count_warning_title)
					.setMessage(
							R.string.dialog_food_empty_count_warning_message)
					.setPositiveButton(R.string.dialog_yes, null).show();

		} else {

			fragment.log.setEatNumber(Long.valueOf(fragment.countEdit.getText().toString()));
			// The spinner position maps back to a meal key by index: position 2 takes the third
			// key of titleResIds.
			fragment.log.setMealTime(Integer.valueOf(FoodLogBaseFragment.titleResIds
					.keyAt(fragment.selectedPosition)));
			fragment.log.setModifyDate(SBApplication
					.getCurrentDate());

			// Both branches save; only a new record also adds its food to the common list.
			if (fragment.getArguments().getLong("LogID", -1) != -1) {

				DataManager.getInstance().getDietLogRepository()
						.saveLog(fragment.log);

			} else {

				DataManager.getInstance().getDietLogRepository()
						.saveLog(fragment.log);

				DataManager.getInstance().getFoodListLogRepository()
						.addFoodOfCommon(fragment.log.getFoodName());

			}

			// Result 19 tells the calling activity that a log was saved.
			fragment.getActivity().setResult(19);

			fragment.getActivity().finish();

		}

	}

}
