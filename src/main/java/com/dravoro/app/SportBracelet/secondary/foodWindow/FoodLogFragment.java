/*
 * Concrete diet-log screen created by FoodLogFragmentBuilder. Once its view exists, setupViews
 * reads the day from the "calendar" argument, loads the grouped logs, writes the calorie total and
 * installs FoodLogAdapter and FoodLogItemClickListener on the list. Results from the editor opened
 * by item clicks return through onActivityResult into the shared refresh logic.
 */
package com.dravoro.app.SportBracelet.secondary.foodWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.List;

/**
 * 显示饮食日志的 Fragment
 */
public class FoodLogFragment extends FoodLogBaseFragment {
    private View rootView;

    public static FoodLogFragmentBuilder newBuilder() {
        return new FoodLogFragmentBuilder();
    }

    private void setupViews() {

        // The argument is in epoch milliseconds, as set by FoodLogFragmentBuilder.setCalendar; it
        // is applied to the Calendar from SBApplication, which loadGroupedLogs reads.
        long calendarTime = getArguments().getLong("calendar");
        calendar = SBApplication.getCurrentCalendar();
        calendar.setTimeInMillis(calendarTime);

        currentText = (TextView) findView(R.id.food_log_current);
        otherText = (TextView) findView(R.id.food_log_other);

        otherText.setText("after weight over");

        listView = (ListView) findView(R.id.food_log_list);

        // The data must be loaded before the adapter is set, because the adapter reads logs and
        // groupedLogs as soon as the list asks for rows.
        loadGroupedLogs();

        // Computes the same total as refreshSummary, but without notifying the adapter, which is
        // not attached yet.
        int totalCalories = 0;
        for (DietRecord rec : (List<DietRecord>) logs) {
            long quan = rec.getEatNumber()
                    .intValue();
            totalCalories += rec.getCalories() * quan / 1000;
        }
        currentText.setText(String.format(getResources().getString(R.string.calories_case), totalCalories));

        listView.setAdapter(new FoodLogAdapter(this));
        listView.setOnItemClickListener(new FoodLogItemClickListener(this));
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public boolean shouldHideKeyboard() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a root view supplied by the base class, clearing its former parent's children so
        // it can be attached again; otherwise inflates the layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_foodlog, container, false);
        } else {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        DebugLog.logCaller("Destroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logCaller("Pause");
        super.onPause();
    }

    @Override
    public void onResume() {
        DebugLog.logCaller("Resume");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because setupViews looks up child views of the root, which exist only after
        // onCreateView.
        setupViews();
    }
}
