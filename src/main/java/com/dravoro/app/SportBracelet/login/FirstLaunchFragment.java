/*
 * Concrete startup fragment that inflates the first-launch layout or reuses a root view it already
 * has. onCreateView keeps a non-null view returned by the superclass, detaches it from its old
 * parent and records in isNewView which case applied. onViewCreated then binds the four views and
 * tags each button with its own id so the shared listener can tell them apart. It enters stage one
 * for a fresh view and stage three for a reused one. The lifecycle callbacks only log through
 * DebugLog, except onDestroy, which also drops the root view.
 */
package com.dravoro.app.SportBracelet.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.debug.DebugLog;

public class FirstLaunchFragment extends AnimatedStartupFragment {

	private View rootView;
	/**
	 * True when the layout was just inflated, and false when an earlier view is reused.
	 */
	private boolean isNewView = true;

	public static FirstLaunchFragmentBuilder newBuilder() {
		return new FirstLaunchFragmentBuilder();
	}

	private void bindViews() {

		iconView = (ImageView) findView(R.id.l_bracelet_icon);
		testText = findView(R.id.testtext);
		setNewDeviceButton = (Button) findView(R.id.startup_btn_set_new_device);
		logInButton = (Button) findView(R.id.startup_btn_log_in);

		// StartupButtonListener switches on this tag, so each button must carry its own id as an
		// Integer.
		setNewDeviceButton.setTag(R.id.startup_btn_set_new_device);
		setNewDeviceButton.setOnClickListener(clickListener);

		logInButton.setTag(R.id.startup_btn_log_in);
		logInButton.setOnClickListener(clickListener);

		if (isNewView) {
			enterStageOne();
		} else {
			enterStageThree();
		}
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.logCaller("on create");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.firstlunch, container, false);
			isNewView = true;
		} else {
			((ViewGroup)rootView.getParent()).removeAllViewsInLayout();
			isNewView = false;
		}
		 
		DebugLog.logCaller("Create View");
		return rootView;
	}

	@Override
	public void onDestroy() {
		DebugLog.logCaller("Destroy");
		super.onDestroy();

		// With the root cleared, the next onCreateView finds nothing to reuse and inflates the
		// layout again.
		rootView = null;
	}

	@Override
	public void onPause() {
		DebugLog.logCaller("pause");
		super.onPause();
	}

	@Override
	public void onResume() {
		DebugLog.logCaller("Resume");
		super.onResume();
	}

	@Override
	public void onStart() {
		DebugLog.logCaller("start");
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DebugLog.logCaller("View Created");
		bindViews();
	}
}
