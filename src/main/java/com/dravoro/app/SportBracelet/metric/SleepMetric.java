/*
 * Reports sleep from manually entered sleep logs. getSleepHours and getSleepMinutes each sum the
 * day's logged sleep times and return the whole hours and the leftover minutes, so a display can
 * show both parts. The Metric value methods return 0, the goal is a fixed 9, and a separate minute
 * hint resource is exposed for the minutes part.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.sleepWindow.SleepLogActivity;

import java.util.Calendar;
import java.util.List;

public class SleepMetric implements Metric {
	@Override
	public double getDayValue(int day, Calendar calendar) {
		return 0;
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		return 0;
	}

	@Override
	public int getIconRes() {
		return R.drawable.sleep;
	}

	@Override
	public int getLineColorRes() {
		return R.color.sleep_line;
	}
	
	/**
	 * Queries and sums the logs again on each call, so using it together with getSleepMinutes runs
	 * two reads. For example, 95 minutes gives 1.
	 */
	public int getSleepHours(Calendar calendar) {
		int totalMinutes = 0;
		List<SleepLogEntry> logs = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(calendar);
		for (SleepLogEntry record : logs) {
			totalMinutes += record.getSleepTime();
		}
		
		return totalMinutes / 60;
	}

	@Override
	public int getCircleColorRes() {
		return R.color.sleep_circle;
	}

	/**
	 * Uses the same sum as getSleepHours. For example, 95 minutes gives 35, so the pair reads 1
	 * hour 35 minutes.
	 */
	public int getSleepMinutes(Calendar calendar) {
		int totalMinutes = 0;
		List<SleepLogEntry> logs = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(calendar);
		for (SleepLogEntry record : logs) {
			totalMinutes += record.getSleepTime();
		}
		
		return totalMinutes % 60;
	}
	
	@Override
	public int getHintRes() {
		return R.string.main_ui_sleep_hint;
	}

	@Override
	public double getGoal() {
		return 9;
	}

	@Override
	public boolean isAutoTracked() {
		return false;
	}

	@Override
	public Class getLogActivity() {
		return SleepLogActivity.class;
	}

	@Override
	public int getMenuTitleRes() {
		return R.string.main_ui_sleep_menu_title;
	}
	
	public int getMinuteHintRes() {
		return R.string.main_ui_sleep_minute_hint;
	}
}
