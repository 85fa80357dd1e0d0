package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.widget.TextView;

/**
 * Caches the five text views of one plan row so they are looked up only once.
 */
class PlanViewHolder {
  TextView levelText;
  TextView loseWeightText;
  TextView loseCaloriesText;
  TextView targetDateText;
  TextView weightUnitText;
}
