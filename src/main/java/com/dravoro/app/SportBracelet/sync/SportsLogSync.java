/*
 * Merges the activity logs of the last 15 days with the server, one day at a time. loadData asks
 * for the server's days. classify then saves each server day that is newer than the local one,
 * marks the days that match, and uploads every other non-empty local day in the window. Days are
 * keyed by their midnight time, which StatisticSwitcher.setTimeToDaily sets. classify always
 * returns 3, and loadLocal and applyRemote are empty, so classify is where the whole merge
 * happens.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Sync the 15-days activity log
 *
 */
public class SportsLogSync extends SyncTask {

	/**
	 * An empty list gives time 0, so any remote day counts as newer.
	 */
	public Date getLatestDate(List<ActiveLog2> list) {
		// Every entry needs a modify date, since each one is read without a null check.
		long t = 0;
		for (ActiveLog2 e : list) {
			if (t < e.getModifyDate().getTime())
				t = e.getModifyDate().getTime();
		}
		Calendar calendar = SBApplication.getCurrentCalendar();
		calendar.setTimeInMillis(t);
		return calendar.getTime();
	}

	@Override
	protected void notifyRefresh() {
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_SportsLog");
		}
	}

	/**
	 * Always 3. Newer remote days are saved and unmatched local days uploaded.
	 */
	@Override
	protected int classify(Object data) {
		// A String reply has no days to merge, and then nothing is uploaded either.
		if (data instanceof String) return 3;

		// Days are keyed by their start, as the record dates are matched to them below.
		Calendar now = SBApplication.getToday();
		Calendar back = (Calendar) now.clone();
		back.add(Calendar.DATE, -15);
		// The upload loop below reads one entry for each day from back to now, where 0 means the
		// day is not yet handled.
		Map<Long, Integer> handled = buildDayMap(back, now);

		if (!XmlUtil.isNil("MultiDaySportsRecords", (Element) data)) {
			List<List<ActiveLog2>> list = new ArrayList<List<ActiveLog2>>();
			SportsRecordXml.parseDailySportsRecords(list, (Node) data);
			// These three calendars are reused for every server day.
			Calendar day = SBApplication.getCurrentCalendar(), remoteDate = SBApplication.getCurrentCalendar(), localDate = SBApplication.getCurrentCalendar();
			for (List<ActiveLog2> l : list) {
				// An empty day is skipped, because its date and modify date come from its first
				// entry.
				if (l.size() == 0) continue;
				day.setTime(l.get(0).getCalendar());
				StatisticSwitcher.setTimeToDaily(day);
				List<ActiveLog2> local = DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(day);
				remoteDate.setTime(l.get(0).getModifyDate());
				localDate.setTime(getLatestDate(local));
				// A server day that is older than the local one stays unhandled, so its local logs
				// are uploaded below. For example, server 100 s against local 200 s leads to an
				// upload.
				if (remoteDate.after(localDate)) {
					handled.put(day.getTimeInMillis(), 1);
					DataManager.getInstance().getActiveLogDao().saveLogList(day, l);
				} else if (remoteDate.equals(localDate)) {
					handled.put(day.getTimeInMillis(), 1);
				}
			}
		}

		// upload the local days the server did not match
		while (!back.after(now)) {
			if (handled.get(back.getTimeInMillis()) == 0) {
				List<ActiveLog2> local = DataManager.getInstance().getActiveLogDao().getLogListWithoutEmpty(back);
				// Days with no local logs are not uploaded, because the builder takes its dates
				// from the first entry.
				if (local.size() != 0)
					client.uploadDailySportsRecords(local);
			}
			back.add(Calendar.DATE, 1);
		}
		return 3;
	}

	@Override
	protected void loadLocal(Object data) {
	}

	@Override
	protected void applyRemote(Object data) {
	}

	public void loadData() {
		if (pendingRequests.size() == 0 && !running) {
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			// The window runs from the current time 15 days ago up to now, sent as epoch seconds.
			int rid = client.downloadMultiDaySportsRecords(AccountSettings.getUserId(),
					XmlUtil.millisToSeconds(back.getTimeInMillis()),
					XmlUtil.millisToSeconds(now.getTimeInMillis()));
			pendingRequests.append(rid, 1);
			running = true;
		}
	}
}
