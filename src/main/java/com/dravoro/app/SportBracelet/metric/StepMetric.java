/*
 * Supplies step counts. Per-slot values come from stored sports records. The day total takes the
 * band's real-time record only when its date is both the requested day and today, otherwise the
 * stored daily summary, defaulting to 0. Steps need no scaling or unit conversion, the goal comes
 * from the goal entity, and the metric is auto-tracked with no manual log activity.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class StepMetric implements Metric {


	@Override
	public double getDayValue(int day, Calendar calendar) {
		DailySportsStatus record = DataManager.getInstance().getSportInfoDao().getSportInfo(day, calendar);
		
		return (record == null) ? 0 : record.getSteps().intValue();
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		DailySportsStatus info = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
		int showedStepValue = 0;
		// Because the date must also match today, a real-time record can never replace the stored
		// summary of a past day.
		if(info != null && info.getDate().equals(calendar.getTime())
			&& info.getDate().equals(SBApplication.getToday().getTime())) {
			showedStepValue = info.getSteps().intValue();
		}
		else { 
			info = DataManager.getInstance().getSportInfoDao().getDailySportInfo(calendar.getTime());
			showedStepValue = (info == null) ? 0 : info.getSteps().intValue();
		}
			
		return showedStepValue;
	}

	@Override
	public int getIconRes() {
		return R.drawable.step;
	}

	@Override
	public int getLineColorRes() {
		return R.color.step_line;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.step_circle;
	}

	@Override
	public int getHintRes() {
		return R.string.main_ui_step_hint;
	}
	
	@Override
	public double getGoal() {
		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
		
		return entity.getSteps().intValue();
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
		return R.string.main_ui_step_menu_title;
	}
}
