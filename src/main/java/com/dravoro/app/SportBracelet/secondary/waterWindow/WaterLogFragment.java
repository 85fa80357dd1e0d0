/*
 * Concrete water log screen for one day. initViews runs from onViewCreated, after onCreateView has
 * stored rootView. It finds the water man, picker, quick-add selector, add button, list and
 * consumed text, and attaches their listeners. It then sets date from the "calendar" argument
 * written by WaterFragmentBuilder, loads that day's entries into logs and sets the adapter.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.WaterMan;
import com.dravoro.app.SportBracelet.ui.WaterPicker;
import com.dravoro.app.SportBracelet.ui.WaterQuickAddSelector;

public class WaterLogFragment extends WaterFragmentBase {

	public static WaterFragmentBuilder newBuilder() {
		return new WaterFragmentBuilder();
	}

	private View rootView;

	private void initViews() {
		waterMan = (WaterMan) findView(R.id.water_man);
		waterPicker = (WaterPicker) findView(R.id.water_picker);
		quickAddSelector = (WaterQuickAddSelector) findView(R.id.water_quick_add_selector);

		// Listeners are attached before date and logs exist; clicks are handled on the UI thread
		// only after initViews has returned.
		waterPicker.setSelectListener(new WaterPickerListener(this));
		quickAddSelector.setQuickItemClicker(new WaterQuickAddListener(this));

		addButton = (Button)findView(R.id.waterlog_button);
		addButton.setOnClickListener(new WaterAddClickListener(this));
		
		long intentTimelong = getArguments().getLong("calendar");
		date = SBApplication.getCurrentCalendar();
		date.setTimeInMillis(intentTimelong);
		
		// The add and delete listeners change this list in place, so it must accept add and
		// remove.
		logs = DataManager.getInstance().getWaterLogManager().getLogListWithoutEmpty(date);
		logListView = (ListView) findView(R.id.water_log_list);
		logListView.setAdapter(new WaterLogAdapter(this));
		
		consumedText = (TextView) findView(R.id.txt_water_consumed_today);
		// Only the consumed text is drawn here; the water man level is first set by refresh.
		updateConsumedText();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view already held by the base class is detached by clearing its former parent.
		// Otherwise f_waterlog is inflated unattached for the fragment manager to attach.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.f_waterlog, container, false);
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
		
		// Runs here because findView needs the root view created above.
		initViews();
	}
	
}
