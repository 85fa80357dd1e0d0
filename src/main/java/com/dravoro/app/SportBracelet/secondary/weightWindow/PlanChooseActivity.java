/*
 * Shows the intensity choice layout and wires its confirm button, found by the editor_log_in id,
 * to a listener that saves the plan and closes this screen with code 19.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.dravoro.app.SportBracelet.R;

public class PlanChooseActivity extends FragmentActivity
{
    private Button confirmButton;

    public PlanChooseActivity()
    {
    }

    private void bindListeners()
    {
        confirmButton.setOnClickListener(new ConfirmPlanListener(this));
    }

    private void initViews()
    {
        confirmButton = (Button)findViewById(R.id.editor_log_in);
        // The button has to be found first, since bindListeners sets its click listener.
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_planchoose);
        initViews();
    }
}
