/*
 * Fetches the day and month sports statistics for the last 15 days and merges them into the local
 * store. scheduleSync sends two requests, of types 12 and 13, and stores each request id with its
 * type in pendingRequests. onProgress then handles each reply on its own: it maps the type to a
 * time style, parses the tables and saves each server row that is newer than the matching local
 * row. classify, loadLocal and applyRemote do nothing here, because all the work happens in
 * onProgress.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Downloads the daily (12) and monthly (13) sports statistics the server computed from the
 * uploaded bracelet records; a newer server row replaces the local day or month row.
 */
public class SportRecordSync extends SyncTask {

	/**
	 * Told the result of getSportRecordSync. It stays null until setListener is called.
	 */
	private SyncResultListener listener;

	public void setListener(SyncResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected int classify(Object data) {
		// Always 3, as the replies are merged in onProgress instead.
		return 3;
	}

	@Override
	protected void loadLocal(Object data) {
	}

	@Override
	protected void applyRemote(Object data) {
	}

	@Override
	protected void notifyRefresh() {
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_Statistic");
		}
	}

	/**
	 * 12 gives day statistics (time style 2), 13 month statistics (time style 3).
	 */
	@Override
	protected void onProgress(int rid, Object data) {
		// Type 12 gives style 2. Any other stored type, in practice 13, gives style 3.
		int style = pendingRequests.get(rid) == 12 ? 2 : 3;
		// running is cleared with the last of the two replies
		if (pendingRequests.size() == 1) {
			running = false;
		}
		// A String reply saves nothing, but it still counts towards clearing running above.
		if (data instanceof String) return;
		List<DailySportsStatus> list = new ArrayList<DailySportsStatus>();
		SportsStatusXml.parseStatisticsTables(list, style, (Node) data);
		for (DailySportsStatus status : list) {
			Calendar day = SBApplication.getCurrentCalendar();
			day.setTime(status.getDate());
			// The local row is looked up by the same style and the start day of the server row.
			DailySportsStatus local = DataManager.getInstance().getSportInfoDao().getSportInfo(style, day);
			// A row is saved when there is no local row, the local row has no modify date, or the
			// local row is strictly older. On an equal modify date the local row is kept.
			if (local == null || local.getModifyDate() == null || local.getModifyDate().before(status.getModifyDate())) {
				if (local != null) {
					// Reusing the local id makes save overwrite that row instead of adding a
					// second one for the same day.
					status.setId(local.getId());
				}
				status.setTimeStyle(Integer.valueOf(style));
				DataManager.getInstance().getSportInfoDao().save(status);
			}
		}
		// the dashboard's pages show the day sums
		if (style == 2) {
			notifyUi();
		}
	}

	public void scheduleSync() {
		if (pendingRequests.size() == 0 && !running) {
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			// Both requests use the same window: from 15 days before now to now, in whole seconds.
			String b = XmlUtil.millisToSeconds(back.getTimeInMillis());
			String n = XmlUtil.millisToSeconds(now.getTimeInMillis());
			int rid = client.downloadMultiDayWaterRecordsByType(AccountSettings.getUserId(), b, n, 12);
			pendingRequests.append(rid, 12);
			rid = client.downloadMultiDayWaterRecordsByType(AccountSettings.getUserId(), b, n, 13);
			pendingRequests.append(rid, 13);
			running = true;
		}
	}

	/**
	 * The bracelet's records are all in: refresh the statistics and let the bracelet reset.
	 */
	public void getSportRecordSync() {
		// The listener is told true as soon as this returns. That happens before any reply
		// arrives, and also when scheduleSync skipped because a sync was already running.
		scheduleSync();
		if (listener != null) {
			listener.onResult(true);
		}
	}

	/**
	 * @param key request type
	 * @return table name, or null for an unknown type
	 */
	public static String getTableName(int key) {
		// The names match the two request types that scheduleSync sends.
		if (key == 12) {
			return "DownloadMultiDaySportsStatisticsTable";
		} else if (key == 13) {
			return "DownloadMultiMonthSportsStatisticsTable";
		}
		return null;
	}
}
