/*
 * Reconciles diet records between the local repository and the server over 16 days, from 15 days
 * before today through today. scheduleSync sends one multi-day download and marks the task
 * running. classify handles the reply. If the server has no records, it uploads each local day
 * that has records. Otherwise it saves each remote day whose first record was modified after the
 * newest local record of that day, then uploads the local days the server did not match. classify
 * returns 3 on every path, so dispatch only clears running and never picks the empty loadLocal or
 * applyRemote.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodLogGreenDaoRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FoodLogSync extends SyncTask {


	/**
	 * Finds the largest modify time in a list of DietRecord and returns it as a Date. An empty
	 * list gives time 0, the epoch, so any remote day modified later replaces the missing local
	 * one.
	 */
	public Date latestLogDate(List list) {
		long last = 0;
		for (DietRecord item : (List<DietRecord>)list) {
			if (last < item.getModifyDate().getTime()) {
				last = item.getModifyDate().getTime();
			}
		}
		Calendar calendar = SBApplication.getCurrentCalendar();
		calendar.setTimeInMillis(last);
		return calendar.getTime();
	}
	
	@Override
	protected void notifyRefresh() {
		if (SBApplication.getPropertyNotifier() != null) {
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_FoodLog");
		}
	}

	@Override
	protected int classify(Object content) {
		// A String reply carries no records and ends the sync at once.
		if (content instanceof String) {
			return 3;
		}
		
		// Days are keyed by their start, as the record dates are matched to them below.
		Calendar today = SBApplication.getToday();
		Calendar aDay = (Calendar) today.clone();
		// aDay starts 15 days back, and the loops below run through today, which makes 16 days.
		aDay.add(Calendar.DAY_OF_MONTH, -15);
		
		FoodLogGreenDaoRepository repository= DataManager.getInstance().getDietLogRepository();
		// The server has no records here, so every local day in the window that has records is
		// uploaded.
		if (XmlUtil.isNil("MultiDayDietRecords",(Element) content)) {
			while(!aDay.after(today)) {
				List list = repository.getLogList(aDay);
				if (list.size() != 0) {
					this.client.uploadDailyDietRecords(list);
				}
				aDay.add(Calendar.DAY_OF_MONTH, 1);
			}			
			return 3;
		}
		
		aDay.setTimeInMillis(today.getTimeInMillis());
		aDay.add(Calendar.DAY_OF_MONTH, -15);
		// days holds 0 for each day start in the window; a 1 set below means that day needs no
		// upload.
		Map days = buildDayMap(aDay,today);
		List remoteDaily = new ArrayList();
		DietRecordsXml.parseDailyDietRecords(remoteDaily, (Node)content);
		Calendar newDate = SBApplication.getCurrentCalendar();
		Calendar lastDate = SBApplication.getCurrentCalendar();
		Calendar logDate = SBApplication.getCurrentCalendar();
	
		for (List items: (List<List>)remoteDaily) {
			// Each inner list holds one day's records; a day sent with no records is skipped. Its
			// first record gives the day and the modify time.
			if (items.size() == 0) continue;
			logDate.setTime(((DietRecord) items.get(0)).getCalendar());
			// After this call, logDate drives both the repository lookup and the key put into
			// days, so its millis must match the day starts that buildDayMap produced.
			StatisticSwitcher.setTimeToDaily(logDate);
			List logList = repository.getLogList(logDate);
			newDate.setTime(((DietRecord) items.get(0)).getModifyDate());
			lastDate.setTime(latestLogDate(logList));
			// If the remote copy is newer, the day is replaced locally and marked done. If the
			// times are equal, it is only marked done. If the remote copy is older, the day stays
			// at 0 and the local copy is uploaded below. For example, remote 10:05 against local
			// 10:00 saves the remote day, while remote 10:05 against local 10:10 leads to an
			// upload.
			if (newDate.after(lastDate)) {
		        days.put(logDate.getTimeInMillis(), 1);
				repository.saveOneDayList(logDate, items);
			}else if (newDate.equals(lastDate)) {
				days.put(logDate.getTimeInMillis(), 1);
			}
		}
		
		while(!aDay.after(today)) {
			// Days still at 0 were either not sent by the server or older there, and they are
			// uploaded if they have local records.
			if ((Integer) days.get(aDay.getTimeInMillis()) == 0) {
				List list = repository.getLogList(aDay);
				if (list.size() != 0) {
					this.client.uploadDailyDietRecords(list);
				}
			}
			aDay.add(Calendar.DAY_OF_MONTH, 1);
		}		
		return 3;
	}
	
	@Override
	protected void loadLocal(Object content) {
		
	}
	
	@Override
	protected void applyRemote(Object content) {
	}
	
	public void scheduleSync() {
		// Only one sync runs at a time: nothing is sent while a request is pending or running is
		// set. The range runs from 15 days before endDay to endDay, both sent in seconds.
		if(pendingRequests.size() == 0 && !running) {
			Calendar endDay = SBApplication.getCurrentCalendar();
			Calendar startDay = (Calendar) endDay.clone();
			startDay.add(Calendar.DAY_OF_MONTH, -15);

			int requestCode = this.client.downloadMultiDayDietRecords(
					AccountSettings.getAccount(), 
					XmlUtil.millisToSeconds(startDay.getTimeInMillis()), 
					XmlUtil.millisToSeconds(endDay.getTimeInMillis()));
			// running stays set until dispatch receives 3 from classify.
			this.pendingRequests.append(requestCode, 1);
			running = true;
		}
	}

}
