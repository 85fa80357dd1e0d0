/*
 * Syncs the last 15 days of water-intake records with the server, day by day. requestSync
 * downloads the window. If the server has no records, classify uploads every local day. Otherwise,
 * for each server day it keeps whichever side has the later modify date, then uploads the local
 * days left unmatched. loadLocal and applyRemote do nothing, so classify does all the work.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WaterLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Sync the 15-days WaterIntake log
 */
public class WaterLogSyncTask extends SyncTask {


	/**
	 * Returns the newest modify date in the list; for example, entries at 1000 and 3000 ms give
	 * 3000. An empty list gives time 0, so any server day beats a day with no local records.
	 */
	public Date getLatestDate(List<WaterLogEntry> list){
		long t= 0;
		for(WaterLogEntry e:list){
			if(t<e.getModifyDate().getTime())
				t = e.getModifyDate().getTime();
		}
		Calendar calendar = SBApplication.getCurrentCalendar();
		calendar.setTimeInMillis(t);
		return calendar.getTime();
	}

	@Override
	protected void loadLocal(Object data) {
	}

	@Override
	protected void applyRemote(Object data) {
	}

	@Override
	protected int classify(Object data) {
		if(data instanceof String)	return 3;

		// Days are keyed by their start, as the record dates are matched to them below.
		Calendar now = SBApplication.getToday();
		Calendar back = (Calendar) now.clone();
		// The window runs from 15 days before today through today, 16 days, since the loops below
		// include both ends.
		back.add(Calendar.DATE, -15);
		WaterLogGreenDaoRepository repo =  DataManager.getInstance().getWaterLogManager();

		// no records on the server: upload every local day
		if(XmlUtil.isNil("MultiDayWaterRecords", (Element) data)){

			while(back.after(now) == false){
				List<WaterLogEntry> list = repo.getLogList(back);
				if(list.size() != 0){
					client.uploadDailyWaterRecords(list);
				}
				back.add(Calendar.DATE, 1);
			}
			return 3;
		}else{
			back.setTimeInMillis(now.getTimeInMillis());
			back.add(Calendar.DATE, -15);
			Map<Long, Integer> handled = buildDayMap(back, now);
			List<List<WaterLogEntry>> list = new ArrayList<List<WaterLogEntry>>();
			WaterRecordsXml.parseDailyWaterRecords(list, (Node)data);
			Calendar day = SBApplication.getCurrentCalendar(),remoteDate = SBApplication.getCurrentCalendar(),localDate = SBApplication.getCurrentCalendar();

			// The first entry of each day list supplies its date and modify date; a day sent with
			// no records has none and is skipped.
			for(List<WaterLogEntry> l:list){
				if(l.size() == 0) continue;
				day.setTime(l.get(0).getCalendar());
				StatisticSwitcher.setTimeToDaily(day);
				
				List<WaterLogEntry> local = repo.getLogList(day);
				remoteDate.setTime(l.get(0).getModifyDate());
				localDate.setTime(getLatestDate(local));
				
				// remote modify date is after local
				if(remoteDate.after(localDate)){
					// Marking the day 1 keeps the loop below from uploading it; a day whose local
					// copy is newer than the server's stays 0 and is uploaded there.
					handled.put(day.getTimeInMillis(), 1);
					repo.saveLogList(day, l);
				}else if(remoteDate.equals(localDate)){
					handled.put(day.getTimeInMillis(), 1);
				}
			}
			// upload the local days the server did not match
			while(back.after(now) == false){
				// Assumes buildDayMap returned a key for each day this loop visits.
				int restore = handled.get(back.getTimeInMillis());
				if(restore==0){
					List<WaterLogEntry> list2 = repo.getLogList(back);
					if(list2.size()!=0)
						this.client.uploadDailyWaterRecords(list2);
				}
				back.add(Calendar.DATE, 1);
			}
			
			return 3;
		}
	}

	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			int rid = client.downloadMultiDayWaterRecords(AccountSettings.getUserId(), 
					XmlUtil.millisToSeconds(back.getTimeInMillis()), 
					XmlUtil.millisToSeconds(now.getTimeInMillis()));
			// The value 1 routes the reply through dispatch in TaskResultCallback; requestSync
			// stays blocked until that id is deleted.
			pendingRequests.append(rid, 1);
			running = true;
		}
	}
	
	@Override
	protected void notifyRefresh() {
		if(SBApplication.getPropertyNotifier() != null){
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_WaterLog");
		}
	}
}
