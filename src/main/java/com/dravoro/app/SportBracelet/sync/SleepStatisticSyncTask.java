package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Node;

public class SleepStatisticSyncTask extends SyncTask {

	public SleepStatisticSyncTask(){
	}

	@Override
	protected void loadLocal(Object data) {
		
	}

	/**
	 * Always 3. The replies for this task carry 12 or 13 in pendingRequests, so they reach onProgress
	 * instead.
	 */
	@Override
	protected int classify(Object data) {
		return 3;
	}

	@Override
	protected void applyRemote(Object data) {
	}

	@Override
	protected void notifyRefresh() {
		if(SBApplication.getPropertyNotifier() != null){
			SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_SleepStatistic");
		}
	}

	/**
	 * The pendingRequests value selects the parse type: 12 gives type 1 (daily), 13 gives type 2
	 * (monthly), and anything else gives 0.
	 */
	@Override
	protected void onProgress(int rid, Object data) {
		if(data instanceof String) {
			running = false;
			return;
		}
		int kind = pendingRequests.get(rid);
		int type;

		switch(kind){
		case 12:
			type = 1; break;
		case 13:
			type = 2; break;
		default:
			type = 0;break;
		}
		List list = new ArrayList();
		SleepStatisticsXml.parseSleepStatisticsTable(list, (Node)data, type);
		DataManager.getInstance().getSleepStatisticRepository().addAll(list);

		// update UIs only when daily statistics downloaded
		if(pendingRequests.get(rid)==12)
			notifyUi();
		// Cleared after either reply, error replies included, but requestSync stays blocked until
		// both ids are removed from pendingRequests.
		running = false;
	}

	/**
	 * Both tables use the same now minus 15 days range. Neither value is 1, 2 or 3, so the
	 * callback sends them to onProgress.
	 */
	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			long b = back.getTimeInMillis();
			long n = now.getTimeInMillis();

			// 12: daily table, 13: monthly table
			int rid = client.downloadMultiDaySleepRecordsByType(AccountSettings.getUserId(), 
																	XmlUtil.millisToSeconds(b),
																	XmlUtil.millisToSeconds(n),
																	12);
			pendingRequests.append(rid, 12);

			rid = client.downloadMultiDaySleepRecordsByType(AccountSettings.getUserId(), 
																XmlUtil.millisToSeconds(b), 
																XmlUtil.millisToSeconds(n),
																13);
			pendingRequests.append(rid, 13);

			running = true;
		}
	}

	/**
	 * @param key request type
	 * @return table name, or null for an unknown type
	 */
	public static String getTableName(int key){
		if(key==12){
			return "DownloadMultiDaySleepStatisticsTable";
		}else if(key==13){
			return "DownloadMultiMonthSleepStatisticsTable";
		}else{
			return null;
		}
	}
}
