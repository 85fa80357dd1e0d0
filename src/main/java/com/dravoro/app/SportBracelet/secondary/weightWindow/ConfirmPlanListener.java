/*
 * On click, saves the plan built from the intensity list's checked row, then closes the chooser
 * with result code 19, which the new food plan screen passes on.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;

class ConfirmPlanListener
    implements android.view.View.OnClickListener
{
    final PlanChooseActivity activity;

    ConfirmPlanListener(PlanChooseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PlanIntensityFragment.saveWeightPlan();
        activity.setResult(19);
        activity.finish();
    }
}
