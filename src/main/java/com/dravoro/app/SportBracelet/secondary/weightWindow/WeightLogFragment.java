/*
 * Concrete weight log screen. After its view is created, it wires the chart switcher, goal line,
 * type spinner and log list to the shared base state. Editor results are routed back into
 * handleEditResult.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

public class WeightLogFragment extends BaseWeightLogFragment {
  private View rootView;

  public static WeightLogFragmentBuilder builder() {
    return new WeightLogFragmentBuilder();
  }

  /**
   * Order matters. The calendar must be set before the chart data and logs are built, and
   * setupTypeSpinner sets selectedType before the switcher is bound. Logs must be loaded before
   * the adapter, whose getCount reads them.
   */
  private void initViews() {
    statisticSwitcher = (StatisticSwitcher) findView(R.id.statistic_switcher);
    contentSwitcher = (ViewSwitcher) findView(R.id.statistic_Switchee);

    long dateToMillis = getArguments().getLong("calendar");
    // The calendar is set from the "calendar" argument in milliseconds.
    calendar = SBApplication.getCurrentCalendar();
    calendar.setTimeInMillis(dateToMillis);

    dataSource = new WeightLogChartData(this);

    goalText = (TextView) findView(R.id.weight_log_goal);
    updateGoalText();
    // Tapping the goal line opens the new food plan screen.
    goalText.setOnClickListener(new NewFoodPlanClickListener(this));

    typeSpinner = (Spinner) findView(R.id.spinner);
    setupTypeSpinner();

    statisticSwitcher.bind(0, dataSource, contentSwitcher, false);

    logList = (ListView) findView(R.id.weight_log_list);
    logs = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(calendar);
    logList.setAdapter(new WeightLogAdapter(this));
    logList.setOnItemClickListener(new WeightLogClickListener(this));
  }

  @Override
  protected View getRootView() {
    return rootView;
  }

  @Override
  public boolean shouldHideKeyboard() {
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    handleEditResult(requestCode, resultCode, data);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuses a root view already held by the base. Its parent's children are cleared so it can be
    // returned again, and a fresh layout is inflated only when there is none.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.f_weightlog, container, false);
    } else {
      ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    DebugLog.logCaller("Destroy");
    super.onDestroy();
  }

  @Override
  public void onPause() {
    DebugLog.logCaller("Pause");
    super.onPause();
  }

  @Override
  public void onResume() {
    DebugLog.logCaller("Resume");
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are wired only after the root exists, since findView looks them up in it.
    initViews();
  }
}
