/*
 * Lists three plan intensities built from the user profile, easy, medium and hard, as a
 * single-choice list with the first row checked. The start and target weights come from the host
 * activity's intent extras. saveWeightPlan is static and works through the instance last set in
 * onActivityCreated: it turns the weight to lose into a number of days for the checked intensity,
 * then writes the fitness plan, the goal's target weight and today's weight log.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;
import java.util.List;

public class PlanIntensityFragment extends ListFragment
{
    /**
     * Must be set before saveWeightPlan runs, since that static method reads the list and both
     * weights through it; each new instance overwrites it.
     */
    private static PlanIntensityFragment instance;
    /**
     * Shared by all instances; rewritten by updateSelected on every pause and again by
     * saveWeightPlan.
     */
    private static PlanIntensity selectedIntensity;
    Calendar calendar;
    /**
     * Both weights are in kilograms as sent by PlanNextListener, and default to 0 when an extra is
     * missing.
     */
    double finalWeight;
    double startWeight;

    public PlanIntensityFragment()
    {
    }

    public static void saveWeightPlan()
    {
        // Uses the row checked at the moment of the call, which is row 0 unless the user picked
        // another.
        int position = instance.getListView().getCheckedItemPosition();
        selectedIntensity = (PlanIntensity)instance.getIntensityAdapter().getItem(position);
        Calendar calendar = SBApplication.getCurrentCalendar();
        // 7700 kcal per kilogram of weight to lose
        double cal = 7700D * (instance.startWeight - instance.finalWeight);
        // Days are rounded up: losing 5 kg at 600 calories gives 38500 / 600 = 64 whole days with
        // 100 left over, so 65; at 500 it divides exactly into 77, and a remainder below 1 adds
        // nothing.
        int days = Double.valueOf(cal / selectedIntensity.getCalories()).intValue();
        if(cal % selectedIntensity.getCalories() >= 1.0D)
            days++;
        // The end date is today plus the days.
        calendar.add(Calendar.DATE, days);
        FitnessPlan2 plan = DataManager.getInstance().getFitnessPlanRepository().getEntity();
        // Weights are stored as integers of the kilogram value times 1000, cut toward zero: 72.5
        // kg becomes 72500.
        plan.setInitialWeight(Integer.valueOf(Double.valueOf(instance.startWeight * 1000D).intValue()));
        plan.setTargetWeight(Integer.valueOf(Double.valueOf(instance.finalWeight * 1000D).intValue()));
        // The chosen intensity's level is saved as the plan's fitness method.
        plan.setFitnessMethod(Integer.valueOf(selectedIntensity.getLevel()));
        plan.setCompletionDate(calendar.getTime());
        plan.setModifyDate(SBApplication.getCurrentDate());
        DataManager.getInstance().getFitnessPlanRepository().save(plan);
        GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
        // The goal keeps the same scaled target as the plan, but as a long rather than an integer.
        goal.setTargetWeight(Long.valueOf(Double.valueOf(instance.finalWeight * 1000D).longValue()));
        goal.setModifyDate(SBApplication.getCurrentDate());
        DataManager.getInstance().getGoalDao().save(goal);
        // An existing entry for today is reused as the first item of the non-empty list; otherwise
        // a new log without an id is created.
        List list = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(SBApplication.getCurrentCalendar());
        WeightLog2 log = null;
        if(list == null || list.size() == 0)
            log = new WeightLog2(null);
        else
            log = (WeightLog2)list.get(0);
        // The log is dated with the current calendar's time and takes the starting weight as
        // today's weight.
        log.setCalendar(SBApplication.getCurrentCalendar().getTime());
        log.setWeight(Long.valueOf(Double.valueOf(instance.startWeight * 1000D).longValue()));
        // A body fat already recorded for the day is kept; a new log has none (0, which the editor
        // reads as unset).
        if(log.getBodyfat() == null)
            log.setBodyfat(Long.valueOf(0L));
        log.setModifyDate(SBApplication.getCurrentDate());
        // A log that already has an id is updated, while a new one is inserted.
        if(log.getId() != null)
            DataManager.getInstance().getWeightLogDao().save(log);
        else
            DataManager.getInstance().getWeightLogDao().add(log);
    }

    private void updateSelected()
    {
        // Keeps selectedIntensity in step with the list each time the fragment pauses.
        int position = getListView().getCheckedItemPosition();
        selectedIntensity = (PlanIntensity)getIntensityAdapter().getItem(position);
    }

    public PlanIntensityAdapter getIntensityAdapter()
    {
        return (PlanIntensityAdapter)super.getListAdapter();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Publishes this fragment for the static saveWeightPlan; any later instance replaces it.
        instance = this;
        ListView view = getListView();
        view.setDivider(null);
        view.setDividerHeight(50);
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        PlanIntensity values[] = new PlanIntensity[3];
        UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
        values[0] = PlanIntensity.createEasy(profile);
        values[1] = PlanIntensity.createMedium(profile);
        values[2] = PlanIntensity.createHard(profile);
        setListAdapter(new PlanIntensityAdapter(this, getActivity(), values));
        // Row 0, the easy plan, is checked by default, so confirming without touching the list
        // picks it.
        view.setItemChecked(0, true);
        Intent intent = getActivity().getIntent();
        startWeight = intent.getDoubleExtra("startWeight", 0.0D);
        finalWeight = intent.getDoubleExtra("finalWeight", 0.0D);
        calendar = SBApplication.getCurrentCalendar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        updateSelected();
    }
}
