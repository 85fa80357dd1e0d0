/*
 * Takes the quarter-hour sport records collected from the bracelet, merges them into the stored
 * hourly rows and uploads them to the server grouped by day. getSportRecordSync does the local
 * writes and sends one request per day. onProgress collects the replies and reports one combined
 * result to the listener when the last one arrives. A listener set after the call misses the
 * immediate result given for an empty record list.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Carries the day records read from the bracelet to the local store and the server.
 */
public class MainListSync extends SyncTask {

	/** The records of the running bracelet sync; BLE/packet/SyncDataHandler fills and clears it. */
	public List<DailySportsStatus> userInfoSync = new ArrayList<DailySportsStatus>();

	private SyncResultListener listener;
	/**
	 * Combined outcome of the current upload batch, reset to true before each batch.
	 */
	private boolean uploaded = true;

	public void setListener(SyncResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the collected records, uploads them one day at a time, and tells the listener whether
	 * the server kept every day.
	 */
	public void getSportRecordSync() {
		// Keyed by midnight milliseconds, so the TreeMap order sends the oldest day first.
		Map<Long, List<DailySportsStatus>> days = new TreeMap<Long, List<DailySportsStatus>>();
		Set<Long> hours = new HashSet<Long>();
		for (DailySportsStatus record : userInfoSync) {
			Calendar day = SBApplication.getCurrentCalendar();
			day.setTime(record.getDate());
			// A record is a quarter hour. The first of an hour in this sync replaces the stored row of
			// that hour (the bracelet sends a record again with its whole day); the later ones add to it.
			day.set(Calendar.HOUR_OF_DAY, record.getNumber().intValue());
			DailySportsStatus stored = DataManager.getInstance().getSportInfoDao().getSportInfo(1, day);
			record.setModifyDate(SBApplication.getCurrentDate());
			if (stored != null && hours.contains(stored.getId())) {
				// Example: a stored hour of 120 steps plus a record of 80 steps saves 200.
				stored.setSteps(Long.valueOf(stored.getSteps().longValue() + record.getSteps().longValue()));
				stored.setDistance(Integer.valueOf(stored.getDistance().intValue() + record.getDistance().intValue()));
				stored.setCalories(Integer.valueOf(stored.getCalories().intValue() + record.getCalories().intValue()));
				stored.setActive(Long.valueOf(stored.getActive().longValue() + record.getActive().longValue()));
				DataManager.getInstance().getSportInfoDao().save(stored);
			} else {
				if (stored != null) {
					// Copying the stored id ties the record to that hour's existing row.
					record.setId(stored.getId());
				}
				DataManager.getInstance().getSportInfoDao().save(record);
				hours.add(record.getId());
			}
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			List<DailySportsStatus> list = days.get(day.getTimeInMillis());
			if (list == null) {
				list = new ArrayList<DailySportsStatus>();
				days.put(day.getTimeInMillis(), list);
			}
			// The raw record, not the merged row, goes into the day's upload list.
			list.add(record);
		}
		// With no records, success is reported at once and no request is sent.
		if (days.isEmpty()) {
			if (listener != null) {
				listener.onResult(true);
			}
			return;
		}
		uploaded = true;
		for (List<DailySportsStatus> list : days.values()) {
			int rid = client.uploadDailySportsStatusList(list);
			// Each request id is tagged 4 so that onProgress can pick out this task's replies.
			pendingRequests.append(rid, 4);
		}
		running = true;
	}

	@Override
	protected void onProgress(int rid, Object result) {
		if (pendingRequests.get(rid) != 4) return;
		// A single reply other than "2" makes the batch result false for good.
		uploaded = uploaded && "2".equals(result);
		// The id is deleted after this call, so 1 means this was the last reply.
		if (pendingRequests.size() == 1) {
			running = false;
			if (listener != null) {
				listener.onResult(uploaded);
			}
		}
	}

	@Override
	protected int classify(Object content) {
		return 3;
	}

	@Override
	protected void loadLocal(Object content) {
	}

	@Override
	protected void applyRemote(Object content) {
	}

	@Override
	protected void notifyRefresh() {
	}
}
