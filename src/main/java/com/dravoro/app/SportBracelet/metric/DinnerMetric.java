/*
 * Totals the calories of food logged for a day. Each diet record contributes its eaten count times
 * its stored calories, scaled down by 1000. Per-slot values are 0 and the goal is -1. The food log
 * activity is used for manual entries.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.foodWindow.FoodLogActivity;

import java.util.Calendar;
import java.util.List;

public class DinnerMetric implements Metric {

	@Override
	public double getDayValue(int day, Calendar calendar) {
		return 0;
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		int totalCalories = 0;
		List<DietRecord> logs = DataManager.getInstance().getDietLogRepository().getLogListWithoutEmpty(calendar);
		for (DietRecord record : logs) {
			// The product is taken in long and divided per record, so each record is truncated on
			// its own; for example, 3 servings of 100600 give 301800 / 1000 = 301.
			totalCalories += record.getEatNumber() * (long) record.getCalories().intValue() / 1000;
		}
		
		return totalCalories;
	}

	@Override
	public int getIconRes() {
		return R.drawable.dinner;
	}

	@Override
	public int getLineColorRes() {
		return R.color.dinner_line;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.dinner_circle;
	}

	@Override
	public int getHintRes() {
		return R.string.main_ui_dinner_hint;
	}
	
	@Override
	public double getGoal() {
		return -1;
	}

	@Override
	public boolean isAutoTracked() {
		return false;
	}
	
	@Override
	public Class getLogActivity() {
		return FoodLogActivity.class;
	}

	@Override
	public int getMenuTitleRes() {
		return R.string.main_ui_food_menu_title;
	}
}
