/*
 * Keeps the settings device-info row in step with BLE state. bindViews must run first, since every
 * update writes to the views it finds. addListeners and removeListeners register one listener for
 * the four property names that onDevicePropertyChange checks. Connect, sync-over and sync-date
 * events are posted to the activity's UI thread through small Runnable classes, while battery
 * events set the view directly.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.ui.BatteryView;
import com.dravoro.app.SportBracelet.util.PropertyNotifier;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DeviceInfoViewHolder {
	public ImageView imageView;
	public TextView stateView, syncStateView;
	public BatteryView batteryView;
	
	/**
	 * Created in the initializer, so each holder has its own DeviceInfoClickListener pointing back
	 * at it.
	 */
	public View.OnClickListener clickListener;
	
	{
		clickListener = new DeviceInfoClickListener(this);
	}
	
	/**
	 * Picks the state text: no BLE manager shows disconnected and a live link shows connected. An
	 * ongoing sync or GATT STATE_CONNECTING shows connecting, and anything else falls back to
	 * disconnected.
	 */
	final void updateConnectionState() {
		if (SBApplication.getBleManager() == null) {
			stateView.setText(R.string.setting_device_disconnected);
		} else if (SBApplication.getBleManager().isConnected()) {
			stateView.setText(R.string.setting_device_connected);
		} else {
			if (SBApplication.getBleManager().isSyncing() ||
					SBApplication.getBleManager().getState() == BluetoothGatt.STATE_CONNECTING) {
				stateView.setText(R.string.setting_device_connecting);
			} else {
				stateView.setText(R.string.setting_device_disconnected);
			}
		}
	}
	
	public void refreshSyncInfo() {
		long time = AppPrefs.getLastSyncTime();
		// A stored time of 0 is treated as never synced, so the line is emptied and removed from
		// layout with GONE.
		if (time == 0) {
			syncStateView.setText("");
			syncStateView.setVisibility(View.GONE);
		} else {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(time);
			String pattern = SBApplication.getInstance().getResources()
					.getString(R.string.sync_date_format);
			// Locale.US keeps digits and month names fixed whatever the device locale is, while
			// the pattern itself comes from resources.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			String label = syncStateView.getResources()
					.getString(R.string.sync_date_hint) + sdf.format(cal.getTime());
			syncStateView.setText(label);
			syncStateView.setVisibility(View.VISIBLE);
		}
		
		// Runs in both branches, so the state line is refreshed together with the sync line.
		updateConnectionState();
	}
	
	public void onDevicePropertyChange(Activity activity, PropertyChangeEvent event) {
		if (event.getPropertyName().equals("ble_battary_callback")) {
			// The battery level is re-read from AppPrefs rather than taken from the event.
			int battery = AppPrefs.getBattery();
			batteryView.setBattery(battery);
		}
		
		if (event.getPropertyName().equals("ble_connect_state")
				|| event.getPropertyName().equals("ble_sync_over")) {
			// With a null activity the update is dropped, not run inline.
			if (activity != null)
				activity.runOnUiThread(new DeviceStateUpdateRunnable(this));
		}
		
		if (event.getPropertyName().equals("ble_syncdate_change")) {
			if (activity != null)
				activity.runOnUiThread(new SyncDateUpdateRunnable(this));
		}
	}
	
	public void bindViews(LinearLayout rootView) {
		imageView = (ImageView) rootView.findViewById(R.id.device_info_image);
		syncStateView = (TextView) rootView.findViewById(R.id.device_sync_state);
		stateView = (TextView) rootView.findViewById(R.id.device_state);
		batteryView = (BatteryView) rootView.findViewById(R.id.device_battery);
		
		int battery = AppPrefs.getBattery();
		batteryView.setBattery(battery);
	}
	
	public void addListeners(PropertyNotifier notifier, PropertyChangeListener listener) {
		notifier.addListener("ble_battary_callback", listener);
		notifier.addListener("ble_sync_over", listener);
		notifier.addListener("ble_connect_state", listener);
		notifier.addListener("ble_syncdate_change", listener);
	}
	
	public void removeListeners(PropertyNotifier notifier, PropertyChangeListener listener) {
		notifier.removeListener("ble_battary_callback", listener);
		notifier.removeListener("ble_sync_over", listener);
		notifier.removeListener("ble_connect_state", listener);
		notifier.removeListener("ble_syncdate_change", listener);
	}
}
