/*
 * Home info page that shows the user's profile, the device settings block, the connection icon and
 * a pager, and owns the app-wide BleManager for its view's lifetime. onViewCreated runs setUpPage,
 * which finds views, fills profile data, registers mainInfoListener and click listeners, and
 * publishes a new BleManager, and then starts that manager. onDestroy reverses this: it
 * unregisters the listeners and destroys and unpublishes the manager. Events reach the views
 * through MainInfoChangeListener and the runnables it posts.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.BLE.service.BleManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;
import com.dravoro.app.SportBracelet.helper.HomeCardManager;
import com.dravoro.app.SportBracelet.main.MainActivity;
import com.dravoro.app.SportBracelet.mainInterface.setting.DeviceInfoViewHolder;

import java.beans.PropertyChangeListener;

public class MainInfoFragment extends MainPagerFragment
{
	/**
	 * Returned by getRootView; it is set in onCreateView and nulled in onDestroy.
	 */
	View rootView;
	TextView nameView, birthdayView, heightView, weightView;
	ImageView connectStateView;

	/**
	 * The same instance is passed to every add and remove call on the tracker and the notifier.
	 */
	PropertyChangeListener mainInfoListener = new MainInfoChangeListener(this);

	public static FragmentBuilder newBuilder ()
	{
		return new FragmentBuilder();
	}

	/**
	 * Must run before refreshUserInfo, which uses these views and settingHelper.
	 */
	private void initViews ()
	{
		// viewPager, avatarView, dateView and settingHelper are inherited fields that are filled
		// in here.
		viewPager = (ViewPager) findView(R.id.main_info_list_pager);
		avatarView = (ImageView) findView(R.id.person_info_headport);
		nameView = (TextView) findView(R.id.person_info_name);
		birthdayView = (TextView) findView(R.id.person_info_birthday);
		heightView = (TextView) findView(R.id.person_info_height);
		weightView = (TextView) findView(R.id.person_info_weight);
		dateView = (TextView) findView(R.id.sport_info_date);

		connectStateView = (ImageView) findView(R.id.device_connect_state);
		//init device setting view;
		settingHelper = new DeviceInfoViewHolder();
		// After bindViews, clicks on the whole setting block go to the holder's own click
		// listener.
		LinearLayout deviceSettingView = (LinearLayout) findView(R.id.device_info_setting);
		settingHelper.bindViews(deviceSettingView);
		deviceSettingView.setOnClickListener(settingHelper.clickListener);

	}


	/**
	 * Called again on every refresh, so each call repeats the registrations on the app's
	 * notifier.
	 */
	final void refreshUserInfo ()
	{
		// Every value comes from the HomeCardManager singleton, so the views show what it holds at
		// call time.
		avatarView.setImageResource(HomeCardManager.getInstance().getHeadDrawable());
		nameView.setText(HomeCardManager.getInstance().getName());
		birthdayView.setText(HomeCardManager.getInstance().getDateText());
		birthdayView.setTextColor(Color.GRAY);
		heightView.setText(HomeCardManager.getInstance().getHeightText());
		weightView.setText(HomeCardManager.getInstance().getWeightText());

		settingHelper.refreshSyncInfo();
		// Without a notifier the views still update, but nothing is registered.
		if (SBApplication.getPropertyNotifier() != null)
		{
			SBApplication.getPropertyNotifier().addListener("ble_factory_info_refresh", mainInfoListener);
			settingHelper.addListeners(SBApplication.getPropertyNotifier(), changeListener);

		}

	}


	/**
	 * Order matters: views first, then data, then the stage whose end sets up the day pager, then
	 * listeners. The manager made here is published to SBApplication only at the end.
	 */
	public void setUpPage ()
	{
		initViews();

		refreshUserInfo();
		enterStageOne();
		((MainActivity) getActivity()).getTracker().addListener("ActivityRefresh", mainInfoListener);
		((MainActivity) getActivity()).getTracker().addListener("ble_connection", mainInfoListener);
		((MainActivity) getActivity()).getTracker().addListener("ble_sync_over", mainInfoListener);
		((MainActivity) getActivity()).getTracker().addListener("ble_connect_state", mainInfoListener);

		bleManager = new BleManager(getActivity(), false);

		((ImageView) findView(R.id.bt_share_in_deviceset)).setOnClickListener(new ShareClickListener(this));
		((ImageView) findView(R.id.bt_setting_in_deviceset)).setOnClickListener(new SettingClickListener(this));
		connectStateView.setOnClickListener(new ConnectClickListener(this));

		// Until this line runs, updaters posted by the tracker listeners see a null manager and
		// show the disconnected icon or leave the views unchanged.
		SBApplication.setBleManager(bleManager);
	}

	@Override
	protected View getRootView ()
	{
		return rootView;
	}

	@Override
	public boolean shouldHideKeyboard ()
	{
		return false;
	}

	@Override public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// The switch is on resultCode, not requestCode, so any request that returns 4097 triggers
		// the refresh; every other code is ignored.
		switch (resultCode)
		{
			case 4097:
				// The page refreshes itself first, then fires re_MainList on the app notifier for
				// its ActivityRefresh listeners.
				refreshUserInfo();
				//refresh list
				if (SBApplication.getPropertyNotifier() != null)
					SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
				break;

			default:
				break;
		}
	}

	@Override public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// If the superclass returns an existing root, all children of its old parent are removed
		// before reuse; a null result inflates the layout fresh.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.f_main_info_showing, container, false);
		} else
		{
			((ViewGroup) rootView.getParent()).removeAllViewsInLayout();
		}
		return rootView;
	}

	@Override public void onDestroy ()
	{
		DebugLog.logCaller("Destroy");
		super.onDestroy();

		// From here getRootView returns null. The tracker removals need the fragment still
		// attached to a MainActivity, and they mirror the four names added in setUpPage.
		rootView = null;
		((MainActivity) getActivity()).getTracker().removeListener("ActivityRefresh", mainInfoListener);
		((MainActivity) getActivity()).getTracker().removeListener("ble_connection", mainInfoListener);
		((MainActivity) getActivity()).getTracker().removeListener("ble_sync_over", mainInfoListener);
		((MainActivity) getActivity()).getTracker().removeListener("ble_connect_state", mainInfoListener);

		// The manager is destroyed before null is published, and releaseBleManager runs last,
		// after the notifier listeners are removed.
		bleManager.destroy();
		SBApplication.setBleManager(null);

		if (SBApplication.getPropertyNotifier() != null)
		{
			SBApplication.getPropertyNotifier().removeListener("ble_factory_info_refresh", mainInfoListener);
			settingHelper.removeListeners(SBApplication.getPropertyNotifier(), changeListener);
		}//if
		SBApplication.releaseBleManager();

	}

	@Override public void onPause ()
	{
		DebugLog.logCaller("pause");
		super.onPause();

	}

	@Override public void onResume ()
	{
		DebugLog.logCaller("Resume");

		super.onResume();
	}

	@Override public void onStart ()
	{
		DebugLog.logCaller("start");
		super.onStart();
	}

	@Override public void onViewCreated (final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// setUpPage creates bleManager, so it must run before start().
		setUpPage();

		// Each onViewCreated starts the new manager that setUpPage just created.
		bleManager.start();

	}
}
