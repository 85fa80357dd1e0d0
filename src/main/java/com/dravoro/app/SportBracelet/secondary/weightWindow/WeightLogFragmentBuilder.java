/*
 * Collects fragment arguments and builds a WeightLogFragment. withCalendar stores the millisecond
 * date read by initViews and NewFoodPlanClickListener.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.os.Bundle;

public class WeightLogFragmentBuilder {

  private Bundle args = new Bundle();

  WeightLogFragmentBuilder() {
  }

  public BaseWeightLogFragment build() {
    BaseWeightLogFragment fragment = new WeightLogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public WeightLogFragmentBuilder withCalendar(long calendar) {
    args.putLong("calendar", calendar);
    return this;
  }

}
