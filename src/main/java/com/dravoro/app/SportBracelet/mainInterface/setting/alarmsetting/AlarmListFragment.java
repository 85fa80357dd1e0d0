package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class AlarmListFragment extends AlarmListBaseFragment {
	private View rootView;
	public static AlarmListFragmentBuilder builder(){
		return new AlarmListFragmentBuilder();
	}
	
	public void initViews(){
		listView = (ListView)findView(R.id.alarm_list_alarmlist);
		emptyView = findView(android.R.id.empty);
		setupList();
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
	public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// try to get a cached view
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		if (rootView == null) {
			// inflate a new view, if not available
			rootView = inflater.inflate(R.layout.alarm_setting_alarm_list, container, false);
		} else {
			// detach the cached view by clearing its current parent
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// A view that still has a parent cannot be added again, so the old parent is emptied
			// first; that also removes any other children it holds.
			parent.removeAllViewsInLayout();
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		DebugLog.logCaller("Destroy");
		super.onDestroy();
		
		// Starts a settings-only sync with the bracelet only when an alarm was saved or deleted
		// and the app's notifier exists.
		if (dataChanged && SBApplication.getPropertyNotifier() != null) {
			SyncSettings.setAlarmNeedSync(true);
			SBApplication.getPropertyNotifier().fireObjectChange("ble_start_sync", null, "start_sync_only_set");
		}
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
		// Views are looked up only after the root view exists.
		initViews();
	}
}
