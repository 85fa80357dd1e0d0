/*
 * Shows one day's sleep: a statistic view for the day's longest sleep entry, a list of that day's
 * non-empty sleep entries, and a button that starts a sleep session. The day arrives as epoch
 * millis under the "calendar" argument set by SleepLogFragmentBuilder. setupViews runs from
 * onViewCreated. It fills the fields inherited from SleepLogListFragment (selectedDay, dataSource,
 * logs and the views) through DataManager repositories. It then hands this fragment to the adapter
 * and listeners it creates.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import java.util.List;

public class SleepLogFragment extends SleepLogListFragment {

	public static SleepLogFragmentBuilder newBuilder() {
		return new SleepLogFragmentBuilder();
	}
	
	private View rootView;
		
	private void setupViews() {
		statisticSwitcher = (StatisticSwitcher)findView(R.id.statistic_switcher); 
		viewSwitcher = (ViewSwitcher)findView(R.id.statistic_Switchee); 
		// Bundle.getLong returns 0 when the key is absent, which would select the epoch day.
		long intentTimelong = getArguments().getLong("calendar");
		// Only the instant of the calendar returned here is replaced, so its other settings are
		// kept.
		selectedDay = SBApplication.getCurrentCalendar();
		selectedDay.setTimeInMillis(intentTimelong);
		
		dataSource = new SleepStatisticProvider(this);
		
		List<SleepLogRecord> details = null;
		SleepLogEntry entry = null;
		
        List<SleepLogEntry> summaries = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(selectedDay);
        // With no entries, entry and details stay null and are passed to setSleepLog as null.
        if (summaries.size() != 0) {
            // Show the longest sleep of the day in the statistic view
            int maxIndex = 0;
            int largestDuration = 0;
            // Strict less-than keeps the first of equal durations: durations 300, 420, 420 pick
            // index 1. An entry whose duration is not above 0 never replaces index 0.
            for (int i = 0; i < summaries.size(); ++i) {
            	SleepLogEntry summary = summaries.get(i);
            	if (largestDuration < summary.getSleepTime()) {
            		largestDuration = summary.getSleepTime().intValue();
            		maxIndex = i;
            	}
            }
            entry = summaries.get(maxIndex);
            // Detailed records are looked up by the chosen entry's date, not by selectedDay.
            details = DataManager.getInstance().getSleepRecordRepository().getLogList(entry.getDate());
            
            if (details.size() == 0) {
            	// Without detailed records, one record is built that spans the entry's whole
            	// sleep. For example, start 23:00 with 420 minutes adds 420 × 60 × 1000 =
            	// 25,200,000 ms, ending at 06:00 the next day.
            	details.add(new SleepLogRecord(null, null, entry.getStartTime().getTime(), entry.getStartTime().getTime() + entry.getSleepTime().longValue() * 60L * 1000L, 0, null));
            }
        }
        statisticSwitcher.setSleepLog(entry, details);
		statisticSwitcher.bind(0, dataSource, viewSwitcher, true);
		
		addLogButton = (Button)findView(R.id.sleep_log_bt_start_sleep);
		addLogButton.setOnClickListener(new StartSleepClickListener(this));

		logListView = (ListView)findView(R.id.sleep_log_list);
		// The list's entries are queried again rather than reusing summaries.
		logs = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(selectedDay);
		
		logListView.setAdapter(new SleepLogAdapter(this));
		logListView.setOnItemClickListener(new LogItemClickListener(this) );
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
	public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
		// Results, including request code 10 from StartSleepActivity, are handed to
		// handleActivityResult.
		handleActivityResult(requestCode, resultCode, dataIntent);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view already held by the base class is detached by clearing its former parent.
		// Otherwise f_sleeplog is inflated without attaching it, since the fragment manager
		// attaches the returned view.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_sleeplog, container, false);
		} else {
			((ViewGroup)rootView.getParent()).removeAllViewsInLayout();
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
		
		// setupViews must come after onCreateView has stored rootView, which getRootView exposes
		// to the base class for findView.
		setupViews();
	}
	
}
