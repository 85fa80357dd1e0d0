/*
 * Opens the food plan screen when clicked, passing the fragment's "calendar" argument and request
 * code 2.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.content.Intent;
import android.view.View;

class NewFoodPlanClickListener implements View.OnClickListener {
  final WeightLogFragment fragment;

  NewFoodPlanClickListener(WeightLogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), NewFoodPlanActivity.class);
    intent.putExtra("calendar", fragment.getArguments().getLong("calendar"));
    fragment.startActivityForResult(intent, 2);
  }
}
