/*
 * Closes the new food plan screen on click without setting a result, so its caller never receives
 * the plan-finished code 19.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.view.View;

class FinishClickListener
    implements android.view.View.OnClickListener
{
    final NewFoodPlanActivity activity;

    FinishClickListener(NewFoodPlanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
