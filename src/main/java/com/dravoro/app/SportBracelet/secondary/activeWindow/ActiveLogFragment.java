/*
 * Shows the activity logs of one day with a statistics switcher above them. Once the view exists,
 * setUpViews reads the "calendar" argument into the shared calendar field and binds the
 * StatisticSwitcher to a LogRangeProvider. It then loads that day's non-empty logs from the active
 * log DAO and attaches LogListAdapter and LogItemClickListener. All these fields live in
 * BaseLogFragment, and the adapter, range provider and listener read them directly. Results from
 * the editor go through handleSportResult, which reloads the list.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

public class ActiveLogFragment extends BaseLogFragment {
    private View rootView;

    public static ActiveLogFragmentBuilder newBuilder() {
        return new ActiveLogFragmentBuilder();
    }

    /**
     * Order matters: calendar is set before the range provider is bound, because getSelectedDate
     * returns it, and logs is loaded before the adapter is set, because getCount reads it.
     */
    private void setUpViews() {
        statisticSwitcher = (StatisticSwitcher) findView(R.id.statistic_switcher);
        switcher = (ViewSwitcher) findView(R.id.statistic_Switchee);

        // A missing argument reads as 0 here, since no default is given.
        long calendarTimeStamp = getArguments().getLong("calendar");
        calendar = SBApplication.getCurrentCalendar();
        calendar.setTimeInMillis(calendarTimeStamp);
        rangeProvider = new LogRangeProvider(this);
        statisticSwitcher.bind(0, rangeProvider, switcher, true);

        logList = (ListView) findView(R.id.sleep_log_list);
        logs = DataManager.getInstance()
                .getActiveLogDao()
                .getLogListWithoutEmpty(calendar);
        logList.setAdapter(new LogListAdapter(this));
        logList.setOnItemClickListener(new LogItemClickListener(this));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleSportResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class hands back an existing view, its parent's children are cleared so
        // the view can be attached again; a new layout is inflated only when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
        } else {
            rootView = inflater.inflate(R.layout.f_activelog, container, false);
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
        // Runs after the view exists because findView looks inside the root view returned by
        // getRootView.
        setUpViews();
    }
}
