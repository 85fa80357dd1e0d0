/*
 * Edit form for one weight log: shows a weight field and a body fat field, loads the log named by
 * the LogID argument or starts an empty one for the calendar argument, and wires save and cancel
 * buttons. The save listener reads the package-visible fields weightInput, fatInput and log
 * directly, so loadLog must run before any click can happen. Views are bound in onViewCreated,
 * after the layout has been inflated in onCreateView.
 */
package com.dravoro.app.SportBracelet.secondary.weightWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.Calendar;

public class WeightEditFragment extends BaseFragment
{
    EditText fatInput;
    /**
     * Values are held as stored: weight times 1000 and fat as a whole percent; 0 in either means
     * unset.
     */
    WeightLog2 log;
    EditText weightInput;
    private Button cancelButton;
    private Button confirmButton;
    private View rootView;

    public WeightEditFragment()
    {
    }

    private void bindClicks()
    {
        confirmButton.setOnClickListener(new WeightSaveListener(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    private void bindViews()
    {
        weightInput = (EditText)findView(R.id.editor_weight_log_weight);
        fatInput = (EditText)findView(R.id.editor_weight_log_fat);
        fatInput.setHint("%");
        // The focus listener takes the % sign off and puts it back as the field gains and loses
        // focus.
        fatInput.setOnFocusChangeListener(new WeightFatFocusListener(this));
        confirmButton = (Button)findView(R.id.editor_log_in);
        cancelButton = (Button)findView(R.id.editor_cancel);
        // loadLog fills the fields, so the inputs must already be found, and the listeners bound
        // next read the loaded log.
        loadLog();
        bindClicks();
    }

    private void loadLog()
    {
        Bundle arguments = getArguments();
        long logId = arguments.getLong("LogID");
        // -1 marks a new log, the value the host activity supplies when its intent carries no
        // LogID.
        if(logId != -1L)
        {
            log = (WeightLog2)DataManager.getInstance().getWeightLogDao().getById(logId);
        } else
        {
            long calendarChecked = arguments.getLong("calendar");
            Calendar checked = SBApplication.getCurrentCalendar();
            checked.setTimeInMillis(calendarChecked);
            // A new log has no id, is dated on the chosen day, and starts with weight and fat both
            // 0.
            log = new WeightLog2(null, checked.getTime(), Long.valueOf(0L), Long.valueOf(0L), SBApplication.getCurrentDate());
        }
        // A zero value leaves the field empty so its hint shows; a fat of 23 appears as 23%.
        if(log.getBodyfat().longValue() != 0L)
            fatInput.setText(log.getBodyfat() + "%");
        if(log.getWeight().longValue() != 0L)
        {
            // The stored value is divided back by 1000, so 72500 is shown as 72.5.
            double weight = log.getWeight().intValue() / 1000D;
            weightInput.setText(String.valueOf(weight));
        }
    }

    @Override
    protected View getRootView()
    {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies a view, every child of that view's parent is removed from
        // layout before it is returned; otherwise the layout is inflated fresh.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.f_editor_weight_log, container, false);
        else
            ((ViewGroup)rootView.getParent()).removeAllViewsInLayout();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        DebugLog.logCaller("Pause");
        super.onPause();
    }

    @Override
    public void onResume()
    {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }

    @Override
    public boolean shouldHideKeyboard()
    {
        return false;
    }
}
