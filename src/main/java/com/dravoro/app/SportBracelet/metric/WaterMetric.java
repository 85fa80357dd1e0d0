/*
 * Supplies water intake from manual water logs. The day total sums the logged amounts, divides by
 * 10 and passes the result through toDisplayWater, which converts to ounces when the user's water
 * unit setting is "1". The goal and the hint follow the same setting, and per-slot values are
 * always 0.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.waterWindow.WaterLogActivity;
import com.dravoro.app.SportBracelet.ui.WaterAmount;

import java.util.Calendar;
import java.util.List;

public class WaterMetric implements Metric {

    @Override
    public double getDayValue(int day, Calendar calendar) {
	return 0;
    }

    @Override
    public double getTotalValue(Calendar calendar) {
	long totalAmount = 0;
	List<WaterLogEntry> logs = DataManager.getInstance().getWaterLogManager().getLogListWithoutEmpty(calendar);
	for (WaterLogEntry record : logs) {
	    totalAmount += record.getAmount();
	}
	
	// For example, logs of 2500 and 1500 sum to 4000, giving 400 before any unit conversion; an
	// empty log list gives 0.
	return toDisplayWater((float)totalAmount * 1.0f / 10);
    }
    
    
    /**
     * The profile is read on every call, and any setting other than "1" returns the value
     * unchanged.
     */
    private double toDisplayWater(double value) {
	UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
	if (settings.getWaterUnit().equals("1"))
	    return WaterAmount.mlToOz((float)value);
	
	return value;
    }

    @Override
    public int getIconRes() {
	return R.drawable.water;
    }

    @Override
    public int getLineColorRes() {
	return R.color.water_line;
    }

    @Override
    public int getCircleColorRes() {
	return R.color.water_circle;
    }

    @Override
    public int getHintRes() {
	UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
	// Must test the same setting as toDisplayWater so the label fits the number.
	if (settings.getWaterUnit().equals("1"))
	    return R.string.main_ui_water_oz_hint;
	
	return R.string.main_ui_water_ml_hint;
    }

    @Override
    public double getGoal() {
	GoalEntity entity = DataManager.getInstance().getGoalDao().getEntity();
	// The goal is converted with the same unit setting as the total, so both show in one unit.
	return toDisplayWater(entity.getWaterVolumes().intValue());
    }

    @Override
    public boolean isAutoTracked() {
	return false;
    }

    @Override
    public Class getLogActivity() {
	return WaterLogActivity.class;
    }

    @Override
    public int getMenuTitleRes() {
	return R.string.main_ui_water_menu_title;
    }
}
