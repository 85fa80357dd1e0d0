/*
 * Builds the main settings screen as a list of prebuilt row views: a blank spacer, person info,
 * device info, set new device, units and logout. It binds each row to its holder and click
 * listener, then fills the rows through refresh. While auto time zone is on, building the units
 * row also writes the device's current zone into the user profile if it differs. Activity results
 * either refresh the screen or schedule a full BLE sync, and the device holder's notifier
 * listeners are added in setupList and removed in onDestroy.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.SyncSettings;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.debug.DebugLog;

import java.util.ArrayList;
import java.util.TimeZone;

public class MainSettingFragment extends MainSettingBase {
	private View settingView;

	public static MainSettingFragmentBuilder newInstance() {
		return new MainSettingFragmentBuilder();
	}

	/**
	 * items must exist and the holders must be created before addListItems adds and binds rows,
	 * and refresh then needs those bound views.
	 */
	private void initListData() {
		items = new ArrayList<>();
		initAdapters();
		addListItems();
		this.refresh();
	}

	private void addListItems() {
		// The first entry is an empty placeholder View, so the real rows start at position 1.
		View item0 = new View(getActivity());
		items.add(item0);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout item1 = (LinearLayout) inflater.inflate(
				R.layout.item_setting_person_info, null);
		personInfo.bindViews(item1);
		item1.setOnClickListener(personInfo.clickListener);
		items.add(item1);

		LinearLayout item2 = (LinearLayout) inflater.inflate(
				R.layout.item_setting_device_info, null);
		deviceInfo.bindViews(item2);
		item2.setOnClickListener(deviceInfo.clickListener);
		items.add(item2);

		LinearLayout item3 = (LinearLayout) inflater.inflate(
				R.layout.item_setting_set_newdevice, null);
		setNewDevice.contextView = (TextView) item3.findViewById(R.id.set_new_device);
		item3.setOnClickListener(setNewDevice.clickListener);
		items.add(item3);

		LinearLayout item4 = (LinearLayout) inflater.inflate(
				R.layout.item_setting_unit, null);
		unitSettings.bindViews(item4);
		unitSettings.setClickListeners();
		// With auto time zone on, the time zone row is disabled and the profile's zone is matched
		// to the device default. The profile is saved only when the two differ.
		if (SyncSettings.isAutoTimeZone()) {
            unitSettings.autoCheckBox.setChecked(true);
            unitSettings.timeZoneLayout.setEnabled(false);
            String currentTimeZone = UserProfile.toTimeZoneCode(TimeZone.getDefault().getID());
            UserProfile profileUser = DataManager.getInstance().getUserProfileDao().getEntity();
            if (!(profileUser.getTimeZone().equals(currentTimeZone))) {
                profileUser.setTimeZone(currentTimeZone);
                DataManager.getInstance().getUserProfileDao().save(profileUser);
            }
        }
		// The listener is attached after the setChecked call above, so restoring the saved state
		// does not trigger it.
		unitSettings.autoCheckBox
				.setOnCheckedChangeListener(new TimeZoneCheckedListener(this));

		items.add(item4);

		LinearLayout item5 = (LinearLayout) inflater.inflate(
				R.layout.item_setting_log_out, null);
		logOut.contextView = (TextView) item5.findViewById(R.id.log_out);
		item5.setOnClickListener(logOut.clickListener);

		items.add(item5);

	}

	/**
	 * initListData must run before setAdapter, because the adapter reads the items list it
	 * creates. Notifier listeners are added only when a notifier exists.
	 */
	public void setupList() {
		initListData();
		listView = (ListView) findView(R.id.mainsetting_view_list);
		listView.setAdapter(new MainSettingAdapter(this));

		if (SBApplication.getPropertyNotifier() != null) {
			deviceInfo.addListeners(SBApplication.getPropertyNotifier(), propertyListener);
		}

	}

	@Override
	public boolean shouldHideKeyboard() {
		return false;
	}

	@Override
	protected View getRootView() {
		return settingView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode. Code 4097 refreshes this screen and passes
		// the code on as the hosting activity's result, code 8193 starts a full sync after a 2000
		// ms delay, and any other code is ignored.
		switch (resultCode)
		{
		case 4097:
			refresh();
			getActivity().setResult(resultCode);
			break;
		case 8193:
			new Handler().postDelayed(new StartAllSyncRunnable(this), 2000);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		settingView = super.onCreateView(inflater, container, savedInstanceState);
		// Reuses a view the superclass already holds, clearing its parent's children so it can be
		// attached again. Otherwise it inflates the settings layout.
		if (settingView == null) {
			settingView = inflater.inflate(R.layout.f_setting, container, false);
		} else {
			((ViewGroup) settingView.getParent()).removeAllViewsInLayout();
		}
		return settingView;
	}

	@Override
	public void onDestroy() {
		DebugLog.logCaller("Destroy");
		super.onDestroy();
		if (SBApplication.getPropertyNotifier() != null) {
			deviceInfo.removeListeners(SBApplication.getPropertyNotifier(), propertyListener);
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
		// The BLE manager is resumed before the base onResume, and this step is skipped when no
		// manager exists.
		if (SBApplication.getBleManager() != null){
			SBApplication.getBleManager().resume();
		}

		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupList();
	}
}
