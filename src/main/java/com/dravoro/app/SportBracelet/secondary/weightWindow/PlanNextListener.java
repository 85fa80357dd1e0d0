/*
 * Validates the two weights on the new food plan screen and, when they describe a loss, starts the
 * intensity chooser with both weights in kilograms. Empty fields, values under 1 kg after
 * conversion, or a target not below the current weight each bring up the same warning dialog and
 * stop there. The chooser is started for result with request code 1, so its code 19 comes back to
 * the screen's onActivityResult.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.metric.UnitConverter;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class PlanNextListener
    implements android.view.View.OnClickListener
{
    final NewFoodPlanActivity activity;

    PlanNextListener(NewFoodPlanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The check uses getRealText, so only what the user typed counts toward emptiness.
        if(activity.currentWeightInput.getRealText().length() == 0 || activity.desiredWeightInput.getRealText().length() == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_editor_weight_warning_title).setMessage(R.string.dialog_editor_weight_warning_message).setPositiveButton(R.string.dialog_yes, null).show();
            return;
        }
        double currentWeight = Double.valueOf(activity.currentWeightInput.getRealText()).doubleValue();
        double desiredWeight = Double.valueOf(activity.desiredWeightInput.getRealText()).doubleValue();
        // Pounds, unit "1", are converted first, so the limits below and the extras sent on are
        // all in kilograms.
        if(DataManager.getInstance().getUserProfileDao().getEntity().getWeightUnit().equals("1"))
        {
            currentWeight = UnitConverter.poundToKg(currentWeight);
            desiredWeight = UnitConverter.poundToKg(desiredWeight);
        }
        // Entering 80 and 80 is refused because the target must be strictly lower; 80 and 75
        // passes on to the chooser.
        if(currentWeight < 1.0D || desiredWeight < 1.0D || currentWeight <= desiredWeight)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.dialog_editor_weight_warning_title).setMessage(R.string.dialog_editor_weight_warning_message).setPositiveButton(R.string.dialog_yes, null).show();
            return;
        } else
        {
            Intent intent = new Intent(activity, PlanChooseActivity.class);
            intent.putExtra("startWeight", currentWeight);
            intent.putExtra("finalWeight", desiredWeight);
            // The screen's own calendar extra, 0 if absent, is passed on under the key calenadr.
            intent.putExtra("calenadr", activity.getIntent().getLongExtra("calendar", 0L));
            activity.startActivityForResult(intent, 1);
            return;
        }
    }
}
