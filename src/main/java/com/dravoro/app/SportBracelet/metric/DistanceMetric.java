/*
 * Supplies the distance figure. Stored integer distances are divided by 100000 and passed through
 * toDisplayDistance, which converts kilometres to miles when the user's length unit setting is
 * "1". The day total uses the band's real-time record when the requested day is today and falls
 * back to the stored daily summary otherwise. The hint resource follows the same unit setting, so
 * the label and value agree.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class DistanceMetric implements Metric {


	@Override
	public double getDayValue(int day, Calendar calendar) {
		DailySportsStatus record = DataManager.getInstance().getSportInfoDao().getSportInfo(day, calendar);
		
		// For example, a stored 250000 gives 2.5 before any unit conversion; a missing record
		// gives 0.
		double result = (record == null) ? 0 : record.getDistance().intValue() / 100000.0;
		
		return toDisplayDistance(result);
	}

	@Override
	public double getTotalValue(Calendar calendar) {
		double totalDistance = 0;
		
		DailySportsStatus info = DataManager.getInstance().getSportInfoDao().getRealTimeInfo();
		// The real-time record is used only when its date equals both the requested day and today.
		if(info != null && info.getDate().equals(calendar.getTime())
				&& info.getDate().equals(SBApplication.getToday().getTime())) {
			totalDistance = info.getDistance().intValue() / 100000.0;
		}
		else {
			info = DataManager.getInstance().getSportInfoDao().getDailySportInfo(calendar.getTime());
			totalDistance = (info == null) ? 0 : info.getDistance().intValue() / 100000.0;
		}
		
		return toDisplayDistance(totalDistance);
	}
	
	/**
	 * Shared static helper, also applied to the goal. The profile is read on every call, and any
	 * setting other than "1" leaves the value unchanged; with "1", 2.5 becomes about 1.553.
	 */
	public static double toDisplayDistance(double result) {
		UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
		if (settings.getLengthUnit().equals("1"))
			result = UnitConverter.kmToMile(result);
		return result;
	}

	@Override
	public int getIconRes() {
		return R.drawable.distance;
	}

	@Override
	public int getLineColorRes() {
		return R.color.distance_line;
	}
	
	@Override
	public int getCircleColorRes() {
		return R.color.distance_circle;
	}

	@Override
	public int getHintRes() {
		UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
		// Must test the same "1" setting as toDisplayDistance, or the label would not match the
		// number shown.
		if (settings.getLengthUnit().equals("1"))
			return R.string.main_ui_distance_feet_hint;
		
		return R.string.main_ui_distance_km_hint;
	}
	
	@Override
	public double getGoal() {
		GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
		// The goal goes through the same division and conversion as the values it is compared
		// with.
		return toDisplayDistance(entity.getDistance().intValue() / 100000.0);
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
		return R.string.main_ui_distance_menu_title;
	}
}
