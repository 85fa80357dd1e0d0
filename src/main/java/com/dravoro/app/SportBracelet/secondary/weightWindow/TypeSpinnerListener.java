package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps the spinner position to the selectedType values used by WeightLogChartData: 0 to 1, 1 to 2
 * and 2 to 3. It then refreshes the switcher so the chart is redrawn. Any other position leaves
 * the type as it was.
 */
class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
  final BaseWeightLogFragment fragment;

  TypeSpinnerListener(BaseWeightLogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    if (position == 0) {
      fragment.selectedType = 1;// weight
    } else if (position == 1) {
      fragment.selectedType = 2;// body fat
    } else if (position == 2) {
      fragment.selectedType = 3;// BMI
    }

    fragment.statisticSwitcher.refresh();
  }

  @Override
  public void onNothingSelected(AdapterView parent) {

  }
}
