/*
 * Holds the state and behaviour that the weight log screen shares. The subclass fills in the view
 * fields, calendar and logs, and this base reloads the day's non-empty logs and rewrites the goal
 * line. The logs and selectedType fields are read directly by WeightLogAdapter,
 * WeightLogClickListener and WeightLogChartData, so both must be set before the list or the chart
 * asks for data. Editor results arrive through handleEditResult.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.DataSource;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.ui.WaterAmount;
import com.dravoro.app.SportBracelet.metric.WeightMetric;

import java.util.Calendar;
import java.util.List;

public abstract class BaseWeightLogFragment extends BaseFragment {
  StatisticSwitcher statisticSwitcher;
  TextView goalText;
  Spinner typeSpinner;
  ViewSwitcher contentSwitcher;
  DataSource dataSource;
  ListView logList;
  /**
   * WeightLog2 entries for the day in calendar. The adapter sizes and binds rows from this list,
   * and item clicks index into it by position.
   */
  List logs;
  Calendar calendar;

  /**
   * Chart metric read by WeightLogChartData: 1 is weight, 2 is body fat and 3 is BMI.
   */
  int selectedType;

  protected void reloadLogs() {
    // The list is replaced rather than edited in place, so notifyDataSetChanged must follow for
    // the adapter to see the new size.
    logs = DataManager.getInstance().getWeightLogDao().getLogListWithoutEmpty(calendar);
    ((BaseAdapter) logList.getAdapter()).notifyDataSetChanged();
    updateGoalText();
  }

  protected void handleEditResult(int requestCode, int resultCode, Intent data) {
    // Codes 19 and 20 both reload the list and the goal line and broadcast a main-list refresh.
    // Any other code leaves the screen unchanged.
    switch (resultCode) {
      case 19:
      case 20:
        reloadLogs();
        if (SBApplication.getPropertyNotifier() != null) {
          SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
        }
        break;
    }
  }

  public void openLogEditor(long calendarMillis) {
    Intent intent = new Intent(getActivity(), EditorWeightLogActivity.class);
    intent.putExtra("calendar", calendarMillis);
    getActivity().startActivityForResult(intent, 1);
  }

  protected void updateGoalText() {
    UserProfile profile = DataManager.getInstance().getUserProfileDao().getEntity();
    GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();

    // Shows the goal hint when the plan mode is 0 or the profile weight is at or above the target.
    // Otherwise the goal-met text is shown.
    if (DataManager.getInstance().getFitnessPlanRepository().getEntity().getMode() == 0 || profile.getWeight() >= goal.getTargetWeight()) {//超过目标体重了
      StringBuffer goalStr = new StringBuffer();
      goalStr.append(getResources().getString(R.string.weight_goal_hint));
      // The stored target is divided by 1000 before unit conversion, so 65000 becomes 65.0.
      double dis = WeightMetric.toDisplayWeight(DataManager.getInstance().getGoalDao().getEntity().getTargetWeight() / 1000.0);
      String goalDisplayWeight = WaterAmount.format((float) dis);
      goalStr.append(goalDisplayWeight).append(" " + getResources().getString(WeightMetric.getWeightUnitHintRes()));
      goalText.setText(goalStr);
    } else {
      goalText.setText(R.string.main_ui_weight_goalmet);
    }

  }

  protected void setupTypeSpinner() {
    ArrayAdapter<String> typeAdapter = new ArrayAdapter(getActivity(), R.layout.l_simple_spinner_item);
    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    typeAdapter.add(getResources().getString(R.string.weight_log_weight));
    typeAdapter.add(getResources().getString(R.string.weight_log_fat));
    typeAdapter.add(getResources().getString(R.string.weight_log_bmi));
    typeSpinner.setAdapter(typeAdapter);
    typeSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));
    // Matches spinner position 0, so the chart starts on weight.
    selectedType = 1;// weight
  }
}
