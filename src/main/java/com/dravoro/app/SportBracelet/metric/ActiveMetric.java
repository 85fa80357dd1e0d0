/*
 * Supplies the active-time figure for the metric display. Per-slot values come from stored sports
 * records and the goal comes from the goal entity. The day total merges manual active logs with
 * the band's real-time reading when the requested day is today. The class also names the icon,
 * colour, hint and menu title resources, and the activity used to log entries by hand.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.activeWindow.ActiveLogActivity;

import java.util.Calendar;
import java.util.List;

public class ActiveMetric implements Metric {
	
	@Override
	public double getDayValue(int day, Calendar calendar) {
		// Returns 0 when no record exists for the slot, so empty periods plot as zero.
		DailySportsStatus record = DataManager.getInstance().getSportInfoDao().getSportInfo(day, calendar);
		
		return (record == null) ? 0 : record.getActive().intValue();
	}
	

	@Override
	public double getTotalValue(Calendar calendar) {
		long totalSeconds = 0;
		List<ActiveLog2> logs = DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(calendar);
		for (ActiveLog2 record : logs) {
			totalSeconds += record.getDuration();
		}
		
		// The real-time record counts only when its date matches both the requested day and today,
		// and then the log durations are added to it. For example, logs totalling 600 plus a live
		// 1200 give 1800. On any other day only the stored daily summary is returned and the logs
		// are not added.
		DailySportsStatus info = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
		long showedTotalSeconds = 0;
		if(info != null && info.getDate().equals(calendar.getTime())
			&& info.getDate().equals(SBApplication.getToday().getTime())) {
			showedTotalSeconds = totalSeconds + info.getActive();
		}
		else { 
			info = DataManager.getInstance().getSportInfoDao().getDailySportInfo(calendar.getTime());
			// A day with neither a real-time nor a stored record shows 0.
			showedTotalSeconds = (info == null) ? 0 : info.getActive();
		}
			
		return showedTotalSeconds;
	}

	@Override
	public int getIconRes() {
		return R.drawable.active;
	}

	@Override
	public int getLineColorRes() {
		return R.color.active_line;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.active_circle;
	}

	@Override
	public int getHintRes() {
		return R.string.main_ui_active_hint;
	}
	
	@Override
	public double getGoal() {
		
		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
		
		return entity.getActive();
	}

	@Override
	public boolean isAutoTracked() {
		return false;
	}
	
	@Override
	public Class getLogActivity() {
		return ActiveLogActivity.class;
	}

	@Override
	public int getMenuTitleRes() {
		return R.string.main_ui_active_menu_title;
	}
}
