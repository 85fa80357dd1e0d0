/*
 * First step of setting up a weight plan: collects the current and desired weights, each labelled
 * with a pound or kilogram suffix according to the profile's weight unit. The next button hands
 * validation and the start of the intensity chooser to PlanNextListener, which reads the two input
 * fields directly; cancel simply finishes. When the chooser returns code 19, this screen passes
 * the same code on and closes as well.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.SuffixEditText;

public class NewFoodPlanActivity extends Activity
{
    /**
     * Both weight inputs are package-visible because PlanNextListener reads their text.
     */
    SuffixEditText currentWeightInput;
    SuffixEditText desiredWeightInput;
    private Button logInButton;
    private Button cancelButton;

    public NewFoodPlanActivity()
    {
    }

    private void initOptional()
    {
    }

    private void bindListeners()
    {
        logInButton.setOnClickListener(new PlanNextListener(this));
        cancelButton.setOnClickListener(new FinishClickListener(this));
    }

    private void initViews()
    {
        currentWeightInput = (SuffixEditText)findViewById(R.id.food_plan_current_weight);
        desiredWeightInput = (SuffixEditText)findViewById(R.id.food_plan_edsired_weight);
        // A weight unit of "1" selects pounds for both fields; any other value shows kilograms.
        if(DataManager.getInstance().getUserProfileDao().getEntity().getWeightUnit().equals("1"))
        {
            currentWeightInput.setSuffix(R.string.main_ui_weight_pound_hint);
            desiredWeightInput.setSuffix(R.string.main_ui_weight_pound_hint);
        } else
        {
            currentWeightInput.setSuffix(R.string.main_ui_weight_kg_hint);
            desiredWeightInput.setSuffix(R.string.main_ui_weight_kg_hint);
        }
        // The buttons are found before bindListeners runs, because it attaches listeners to them.
        logInButton = (Button)findViewById(R.id.editor_log_in);
        cancelButton = (Button)findViewById(R.id.editor_cancel);
        initOptional();
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other result, such as a cancelled chooser, leaves this screen open for another try.
        if(resultCode == 19)
        {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_newfoodplan);
        initViews();
    }
}
