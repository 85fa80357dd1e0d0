/*
 * Produces the chart series for the switcher. It steps a calendar from start to end inclusive and
 * takes the last weight log at each step. It then turns that log into weight, body fat or BMI
 * according to the fragment's selectedType.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.DataSource;
import com.dravoro.app.SportBracelet.metric.WeightMetric;

import java.util.ArrayList;
import java.util.Calendar;

public class WeightLogChartData implements DataSource {
  final BaseWeightLogFragment fragment;

  protected WeightLogChartData(BaseWeightLogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public ArrayList getRecords(int statisticTypeId, int dateOffset, Calendar start, Calendar end) {
    ArrayList dataList = new ArrayList();
    int step = 0;

    // dateOffset 1 steps by hour, 2 by day and 3 by month.
    if (dateOffset == 1) {
      step = Calendar.HOUR;
    } else if (dateOffset == 3) {
      step = Calendar.MONTH;
    } else if (dateOffset == 2) {
      step = Calendar.DAY_OF_MONTH;
    }

    if (step == Calendar.HOUR) {
      // Hour steps get one leading zero, so the series is one entry longer than the number of
      // steps.
      dataList.add(new Double(0));// pad one leading value
    }

    double value = 0;

    WeightMetric metric = new WeightMetric();

    // Advances the caller's start calendar in place, so start ends past end when the loop
    // finishes.
    while (!start.after(end)) {
      WeightLog2 log = metric.getLastWeightLog(dateOffset, start);
      switch (fragment.selectedType) {
        case 1:// weight
          value = WeightMetric.toDisplayWeight(log.getWeight().longValue() / 1000.0);
          break;
        case 2:// body fat
          // Equals (weight / 1000) × (bodyfat / 100). For example, 70000 and 25 give 17.5 before
          // conversion.
          value = WeightMetric.toDisplayWeight(log.getWeight().intValue() * log.getBodyfat().intValue() / 100000.0);
          break;
        case 3:// BMI, height in meters
          double height = DataManager.getInstance().getUserProfileDao().getEntity().getHeight() / 100.0;
          // Height in cm becomes metres, and the result is weight / 1000 / height². For example,
          // 70000 at 175 cm gives 70000 / (1.75 × 1750) ≈ 22.86.
          value = (log.getWeight().intValue() / (height * (1000.0 * height)));
          break;
        default:
          value = 0;
          break;
      }

      dataList.add(new Double(value));
      start.add(step, 1);
    }

    return dataList;
  }

  @Override
  public Calendar getSelectedDate() {
    return fragment.calendar;
  }
}
