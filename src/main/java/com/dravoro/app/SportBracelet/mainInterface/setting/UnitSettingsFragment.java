/*
 * Concrete unit settings page. onCreateView reuses a root view from the superclass or inflates the
 * unit layout, and onViewCreated then binds views, listeners and current labels. refresh, reached
 * through SettingChildActivity.refreshPage, sets activity result 4097 and redraws the labels.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class UnitSettingsFragment extends UnitSettingsBase {
	public static UnitSettingsFragmentBuilder newBuilder() {
		return new UnitSettingsFragmentBuilder();
	}
	
	private View rootView;

	@Override
	public void refresh() {
		// The result is set again on every refresh, so once any refresh has run the launching
		// activity gets 4097 unless a later call changes it.
		getActivity().setResult(4097);
		showCurrentUnits();
	}
	
	@Override
	public boolean shouldHideKeyboard() {
		return false;
	}
	
	public void initViews() {
		bindViews();
		bindListeners();
		showCurrentUnits();
	}
	
	@Override
	protected View getRootView() {
		return rootView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		// A null superclass view means there is nothing to reuse. The layout is then inflated
		// without attaching, because the fragment manager attaches the returned view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.item_setting_child_unit_set, container, false);
		} else {
			ViewGroup parentView = (ViewGroup) rootView.getParent();
			// detach the reused root view from its old parent.
			parentView.removeAllViewsInLayout();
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
		
		initViews();
	}
}
