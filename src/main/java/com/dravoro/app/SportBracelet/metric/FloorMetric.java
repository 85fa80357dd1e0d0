/*
 * Supplies floors climbed. Per-slot values come from stored sports records. The day total uses the
 * band's real-time record when its date is both the requested day and today, otherwise the stored
 * daily summary, and 0 when neither exists. The goal comes from the goal entity. Values need no
 * scaling or unit conversion, and the metric is auto-tracked with no log activity.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class FloorMetric implements Metric {

	@Override
	public double getDayValue(int day, Calendar calendar) {
		DailySportsStatus record = DataManager.getInstance().getSportInfoDao().getSportInfo(day, calendar);
		
		return (record == null) ? 0 : record.getFloor().intValue();
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		DailySportsStatus info = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
		int showedFloorValue = 0;
		// equals is applied to the Date from calendar.getTime(). A calendar carrying a different
		// time of day than the stored date fails the match and falls through to the daily summary.
		if(info != null && info.getDate().equals(calendar.getTime())
			&& info.getDate().equals(SBApplication.getToday().getTime())) {
			showedFloorValue = info.getFloor().intValue();
		}
		else { 
			info = DataManager.getInstance().getSportInfoDao().getDailySportInfo(calendar.getTime());
			showedFloorValue = (info == null) ? 0 : info.getFloor().intValue();
		}
			
		return showedFloorValue;
	}

	@Override
	public int getIconRes() {
		return R.drawable.floor;
	}

	@Override
	public int getLineColorRes() {
		return R.color.floor_line;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.floor_circle;
	}

	@Override
	public int getHintRes() {
		return R.string.main_ui_floor_hint;
	}
	
	@Override
	public double getGoal() {
		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
		
		return entity.getFloor().intValue();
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
		return R.string.main_ui_floor_menu_title;
	}
}
