/*
 * Supplies the calorie figure for the metric display. Stored calorie values use a scale of 1000
 * and are divided down with integer division, so fractions are dropped. For today, the day total
 * adds manually logged activity calories to the band's real-time count before scaling. For other
 * days it reads only the stored daily summary. The metric is marked auto-tracked and has no log
 * activity.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;
import java.util.List;

public class CalorieMetric implements Metric {

	@Override
	public double getDayValue(int day, Calendar calendar) {
		DailySportsStatus record = DataManager.getInstance().getSportInfoDao().getSportInfo(day, calendar);
		
		// Integer division truncates, so a stored 2999 gives 2, not 3.
		return (record == null) ? 0 : record.getCalories().intValue() / 1000;
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		// The sum stays in the stored scale, so the division by 1000 happens once on the total and
		// the fractions of each log are not lost.
		long totalCalories = 0;
		List<ActiveLog2> logs = DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(calendar);
		for (ActiveLog2 record : logs) {
			// Each log adds its hourly rate over its minutes, in the stored scale of 1000 like the
			// real-time part, as the log editor counts it. For example, rate 600000 over 30 gives 300000.
			totalCalories += record.getCaloriePerUnit() * record.getDuration() / 60;
		}
		
		DailySportsStatus info = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
		long showedTotalCalories = 0;
		if(info != null && info.getDate().equals(calendar.getTime())
			&& info.getDate().equals(SBApplication.getToday().getTime())) {
			// For example, logs of 300000 plus a live 1500000 give (1800000) / 1000 = 1800.
			showedTotalCalories = (totalCalories + info.getCalories().intValue()) / 1000;
		}
		else { 
			info = DataManager.getInstance().getSportInfoDao().getDailySportInfo(calendar.getTime());
			showedTotalCalories = (info == null) ? 0 : info.getCalories().intValue() / 1000;
		}
			
		return showedTotalCalories;
	}

	@Override
	public int getIconRes() {
		return R.drawable.calory;
	}

	@Override
	public int getLineColorRes() {
		return R.color.calory_line;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.calory_circle;
	}

	@Override
	public int getHintRes() {
		return R.string.main_ui_calory_hint;
	}
	
	@Override
	public double getGoal() {
		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity(); 
		// The goal uses the same scale as the day values, so a stored goal of 2500000 shows as
		// 2500.
		return entity.getCalories().intValue() / 1000;
	}

	@Override
	public boolean isAutoTracked() {
		return true;
	}

	@Override
	public Class getLogActivity() {
		return null;
	}

	@Override
	public int getMenuTitleRes() {
		return R.string.main_ui_calories_menu_title;
	}
}
