/*
 * Supplies weight figures. The headline value is either the current weight or the weight still to
 * lose, chosen by the fitness plan's mode, and the hint resource is chosen by the same rules so
 * the text matches the number. Stored weights are divided by 1000 and converted to pounds by
 * toDisplayWeight when the user's weight unit setting is "1". getLastWeightLog finds the latest
 * weighing up to the end of a chart period and falls back to the profile weight. The goal is -1,
 * and the log activity is the weight log screen.
 */
package com.dravoro.app.SportBracelet.metric;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.weightWindow.WeightLogActivity;

import java.util.Calendar;

public class WeightMetric implements Metric {
    /**
     * Shared static conversion that takes kilograms. Any setting other than "1" returns the value
     * as given, and the profile is read on every call.
     */
    public static double toDisplayWeight(double result) {
	UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
	if (settings.getWeightUnit().equals("1"))
	    result = UnitConverter.kgToPound(result);
	return result;
    }
    
    public static int getWeightUnitHintRes() {
	UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
	if (settings.getWeightUnit().equals("1"))
	    return R.string.main_ui_weight_pound_hint;
	return R.string.main_ui_weight_kg_hint;
    }
    
    /**
     * Uses the same unit test as getWeightUnitHintRes, so the remaining-weight label names the
     * unit that toDisplayWeight produced.
     */
    private int getWeightLeftHintRes() {
	UserProfile settings = DataManager.getInstance().getUserProfileDao().getEntity();
	if (settings.getWeightUnit().equals("1"))
	    return R.string.main_ui_weight_pound_left;
	return R.string.main_ui_weight_kg_left;
    }

    @Override
    public double getDayValue(int day, Calendar calendar) {
	DataManager.getInstance().getWeightLogDao().getlastLog(calendar);
	
	return 0;
    }

    @Override
    public double getTotalValue(Calendar calendar) {
	UserProfile userInfo = DataManager.getInstance().getUserProfileDao().getEntity();
	GoalEntity goalInfo = DataManager.getInstance().getGoalDao().getEntity();
	
	double left_weight_value = 0;
	// Mode 0 shows the current weight. Any other mode shows the amount above target, which is 0
	// once the weight is below target and also 0 through the last branch when they are equal. For
	// example, a weight of 72500 with a target of 70000 gives 2.5.
	if (DataManager.getInstance().getFitnessPlanRepository().getEntity().getMode().intValue() == 0)
	    left_weight_value = userInfo.getWeight() / 1000.0;
	else if (userInfo.getWeight() < goalInfo.getTargetWeight())
	    left_weight_value = 0;
	else
	    left_weight_value = (userInfo.getWeight() - goalInfo.getTargetWeight()) / 1000.0;

	return toDisplayWeight(left_weight_value);
    }

    @Override
    public int getIconRes() {
	return R.drawable.weight;
    }

    @Override
    public int getLineColorRes() {
	return R.color.weight_line;
    }
    
    public WeightLog2 getLastWeightLog(int day, Calendar calendar) {
	// The calendar is cloned so that moving it to the end of the period leaves the caller's
	// calendar unchanged.
	Calendar c = (Calendar)calendar.clone();
	// for period 3, look up the last log up to the start of the following month
	if(day == 3) {
	    // Setting day 1 before adding a month avoids month-end clamping, so 31 January becomes 1
	    // January and then 1 February, the start of the next month.
	    c.set(Calendar.DAY_OF_MONTH, 1);
	    c.add(Calendar.MONTH, 1);
	} else {
	    // The slot's own weighings count: the lookup ends where the next hour (1) or day starts.
	    c.add(day == 1 ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, 1);
	}
	
	// A null result means no weighing exists before the bound; that case is handled below.
	WeightLog2 log = DataManager.getInstance().getWeightLogDao().getlastLog(c);
	if(log == null)
	{
	    UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
	    // Falls back to the profile's current weight so a point can still be shown; the other
	    // fields are null or 0.
	    log = new WeightLog2(null, null, profile.getWeight(), 0L, null);
	}
	
	return log;
    }

    @Override
    public int getCircleColorRes() {
	return R.color.weight_circle;
    }

    @Override
    public int getHintRes() {
	UserProfile userInfo = DataManager.getInstance().getUserProfileDao().getEntity();
	GoalEntity goalInfo = DataManager.getInstance().getGoalDao().getEntity();
	
	int hintRes = R.string.main_ui_weight_goalmet;
	// Mirrors the branches in getTotalValue, so both must change together. Equal weights give the
	// "left" hint alongside a value of 0.
	if (DataManager.getInstance().getFitnessPlanRepository().getEntity().getMode().intValue() == 0)
	    hintRes = getWeightUnitHintRes();
	else if (userInfo.getWeight() < goalInfo.getTargetWeight())
	    hintRes = R.string.main_ui_weight_goalmet;
	else
	    hintRes = getWeightLeftHintRes();
	
	return hintRes;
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
	return WeightLogActivity.class;
    }

    @Override
    public int getMenuTitleRes() {
	return R.string.main_ui_weight_menu_title;
    }
}
