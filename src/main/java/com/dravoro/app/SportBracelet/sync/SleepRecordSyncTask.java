/*
 * Downloads the last 15 days of sleep status from the server and stores it locally, one list per
 * day. requestSync sends one download marked 1 in pendingRequests, classify parses the reply and
 * saves each day, and the other hooks do nothing here.
 */
package com.dravoro.app.SportBracelet.sync;

import android.annotation.SuppressLint;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 *
 * Sync the 15-days sleep record
 *
 */
public class SleepRecordSyncTask extends SyncTask {

	/**
	 * Maps the start millis of each day from start through end, both inclusive, to 0; for example,
	 * a start three days before end gives four keys. The caller's start is cloned, so it is not
	 * moved.
	 */
	@Override
	@SuppressLint("UseSparseArrays")
	public Map buildDayMap(Calendar start, Calendar end){
		Calendar day = (Calendar) start.clone();
		Map<Long, Integer> map = new HashMap<Long, Integer>();
		
		while(day.after(end)==false){
			map.put(day.getTimeInMillis(), 0);
			day.add(Calendar.DATE, 1);
		}

		return map;
	}

	@Override
	protected int classify(Object data) {
		if(data instanceof String)	return 3;
		List<List<SleepLogRecord>> list = new ArrayList<List<SleepLogRecord>>();
		SleepStatusXml.parseDailySleepStatus(list, (Node)data);
		
		// Each day list is saved under the calendar of its first record.
		for(List<SleepLogRecord> l : list)
			DataManager.getInstance().getSleepRecordRepository().saveLogList(l.get(0).getCalendar(), l);

		return 3;
	}

	@Override
	protected void loadLocal(Object data) {
		
	}

	@Override
	protected void applyRemote(Object data) {
	}

	@Override
	protected void notifyRefresh() {}

	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			int rid = client.downloadMultiDaySleepStatus(AccountSettings.getUserId(), 
					XmlUtil.millisToSeconds(back.getTimeInMillis()), 
					XmlUtil.millisToSeconds(now.getTimeInMillis()));
			pendingRequests.append(rid, 1);
			running = true;
		}
	}
}
