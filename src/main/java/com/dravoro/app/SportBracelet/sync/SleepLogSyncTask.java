package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.AccountSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Sync the 15-days sleep log
 *
 */
public class SleepLogSyncTask extends SyncTask {

	/**
	 * Returns the newest modify date in the list. An empty list gives time 0 (the epoch), so any
	 * remote day with a real modify date counts as newer.
	 */
	public Date getLatestDate(List<SleepLogEntry> list){
		long t= 0;
		for(SleepLogEntry e:list){
			
			if(t<e.getModifyDate().getTime())
				t = e.getModifyDate().getTime();
		}

		Calendar calendar = SBApplication.getCurrentCalendar();
		calendar.setTimeInMillis(t);
		return calendar.getTime();
	}

	@Override
	protected void notifyRefresh() {
		if(SBApplication.getPropertyNotifier() != null){
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_SleepLog");
		}
	}

	@Override
	protected void loadLocal(Object data) {
		GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
		client.uploadSportsTarget(goal);
		running = false;
	}

	@Override
	protected void applyRemote(Object data) {
		GoalEntity goal = DataManager.getInstance().getGoalDao().getEntity();
		SportsTargetXml.parseSportsTarget(goal, (Node)data);
		DataManager.getInstance().getGoalDao().save(goal);
		notifyUi();

		running = false;
	}

	/**
	 * Always returns 3. The merge happens here: newer remote days are saved and unmatched local
	 * days are uploaded.
	 */
	@Override
	protected int classify(Object data) {
		// string results are not parsed
		if(data instanceof String)	return 3;

		// Days are keyed by their start, as the record dates are matched to them below.
		Calendar now = SBApplication.getToday();
		Calendar back = (Calendar) now.clone();
		back.add(Calendar.DATE, -15);
		SleepLogGreenDaoRepository repo =  DataManager.getInstance().getSleepLogRepository();

		// no records on the server: upload every local day
		if(XmlUtil.isNil("MultiDaySleepRecords", (Element) data)){
			while(back.after(now) == false){
				List<SleepLogEntry> list = repo.getLogList(back);
				if(list.size() != 0){
					client.uploadDailySleepRecords(list);
				}
				back.add(Calendar.DATE, 1);
			}
			return 3;
		}else{
			// The range is now minus 15 days up to now, which is 16 calendar days, because the
			// loops stop only once back passes now.
			back.setTimeInMillis(now.getTimeInMillis());
			back.add(Calendar.DATE, -15);
			Map<Long, Integer> handled = buildDayMap(back, now);
			List<List<SleepLogEntry>> list = new ArrayList<List<SleepLogEntry>>();
			SleepRecordsXml.parseDailySleepRecords(list, (Node)data);
			Calendar day = SBApplication.getCurrentCalendar(),remoteDate = SBApplication.getCurrentCalendar(),localDate = SBApplication.getCurrentCalendar();

			// Each parsed list is one day. Its first entry gives the date and the modify date for
			// the whole day; a day sent with no records has none and is skipped.
			for(List<SleepLogEntry> l:list){
				if(l.size() == 0) continue;
				day.setTime(l.get(0).getDate());
				StatisticSwitcher.setTimeToDaily(day);
				
				List<SleepLogEntry> local = repo.getLogList(day);
				remoteDate.setTime(l.get(0).getModifyDate());
				localDate.setTime(getLatestDate(local));
				
				// remote modify date is after local
				if(remoteDate.after(localDate)){
					// An older remote day stays 0 in handled, so the local copy is uploaded below.
					handled.put(day.getTimeInMillis(), 1);
					repo.saveOneDayList(day, l);
				}else if(remoteDate.equals(localDate)){
					handled.put(day.getTimeInMillis(), 1);
				}
			}

			// upload the local days the server did not match
			while(back.after(now) == false){
				int restore = handled.get(back.getTimeInMillis());
				if(restore==0){
					List<SleepLogEntry> list2 = repo.getLogList(back);
					if(list2.size()!=0)
						this.client.uploadDailySleepRecords(list2);
				}
				back.add(Calendar.DATE, 1);
			}
			
			return 3;
		}
		
	}

	/**
	 * Only one download at a time. Its id maps to 1, so the callback routes the reply to dispatch.
	 */
	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			int rid = client.downloadMultiDaySleepRecords(AccountSettings.getUserId(), 
					XmlUtil.millisToSeconds(back.getTimeInMillis()), 
					XmlUtil.millisToSeconds(now.getTimeInMillis()));
			pendingRequests.append(rid, 1);
			running = true;
		}
	}
}
