/*
 * Concrete single-alarm editor page. It inflates the alarm layout, or reuses a cached root view,
 * and once the view exists it binds the widgets, listeners and alarm data declared by
 * AlarmOneBaseFragment.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting.alarmsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.ui.WeekDaySelectionView;

public class AlarmOneFragment extends AlarmOneBaseFragment {
	private View rootView;
	
	public static AlarmOneFragmentBuilder builder(){
		return new AlarmOneFragmentBuilder();
	}
	
	private void bindViews(){
		enabledCheckBox = (CheckBox) findView(R.id.alarm_one_turn_on_checkbox);
		repeatCheckBox = (CheckBox) findView(R.id.alarm_one_repeat_checkbox);
		timeText = (TextView) findView(R.id.alarm_one_alarmtime);
		repeatLayout = (LinearLayout) findView(R.id.alarm_one_repeat_setting_layout);
		weekDaySelector = (WeekDaySelectionView) findView(R.id.alarm_one_week_day_selector);
		// Order matters here. Widgets must be found before listeners attach. Listeners attach
		// before loadData, so its setChecked calls reach RepeatToggleListener on a state change
		// and show or hide the repeat layout. refreshTimeText needs alarm, so it comes last.
		bindListeners();
		loadData();
		refreshTimeText();
	}
	
	/**
	 * Nothing to refresh, since the page's data is loaded once in bindViews.
	 */
	@Override
	public void refresh() {
		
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
			rootView = inflater.inflate(R.layout.alarm_setting_one_alarm, container, false);
		} else {
			// detach the cached view by clearing its current parent
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Precondition: a cached view still has a parent here, because getParent's result is
			// used directly.
			parent.removeAllViewsInLayout();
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
		bindViews();
	}
}
