package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;
import com.dravoro.app.SportBracelet.AppPrefs;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WeightLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.AccountSettings;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Sync the 15-days weight log
 *
 */
public class WeightLogSyncTask extends SyncTask {
	
	/**
	 * Returns the newest modify date in the list. An empty list gives time 0, so any dated remote
	 * day wins.
	 */
	public Date getLatestDate(List<WeightLog2> list){
		long t= 0;
		for(WeightLog2 e:list){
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

	/**
	 * Always returns 3. The merge and the uploads happen inside.
	 */
	@Override
	protected int classify(Object data) {
		if(data instanceof String)	return 3;

		// Days are keyed by their start, as the record dates are matched to them below.
		Calendar now = SBApplication.getToday();
		Calendar back = (Calendar) now.clone();
		back.add(Calendar.DATE, -15);
		WeightLogGreenDaoRepository repo =  DataManager.getInstance().getWeightLogDao();

		// no records on the server: upload every local day
		if(XmlUtil.isNil("MultiDayWeightRecords", (Element) data)){

			while(back.after(now) == false){
				List<WeightLog2> list = repo.getLogList(back);
				if(list.size() != 0){
					client.uploadDailyWeightRecords(list);
				}
				back.add(Calendar.DATE, 1);
			}
			return 3;
		}else{
			
			// The merge range stays at now minus 15 days even when the download was widened on the
			// first sync.
			back.setTimeInMillis(now.getTimeInMillis());
			back.add(Calendar.DATE, -15);
			Map<Long, Integer> handled = buildDayMap(back, now);
			List<List<WeightLog2>> list = new ArrayList<List<WeightLog2>>();
			WeightRecordXml.readDailyRecords(list, (Node)data);
			Calendar day = SBApplication.getCurrentCalendar(),remoteDate = SBApplication.getCurrentCalendar(),localDate = SBApplication.getCurrentCalendar();

			// The first entry of each day list gives the date and the modify date; a day sent with
			// no records has none and is skipped.
			for(List<WeightLog2> l:list){
				if(l.size() == 0) continue;
				day.setTime(l.get(0).getCalendar());
				StatisticSwitcher.setTimeToDaily(day);
				
				List<WeightLog2> local = repo.getLogList(day);
				remoteDate.setTime(l.get(0).getModifyDate());
				localDate.setTime(getLatestDate(local));
				
				// remote modify date is after local
				if(remoteDate.after(localDate)){
					// An older remote day stays 0 in handled, and its local copy is uploaded
					// below.
					handled.put(day.getTimeInMillis(), 1);
					repo.saveLogList(day, l);
				}else if(remoteDate.equals(localDate)){
					handled.put(day.getTimeInMillis(), 1);
				}
			}
			// Cleared only when the server returned records. A nil reply keeps the wide range for
			// the next request.
			AppPrefs.setFirstWeightSync(false);
			// upload the local days the server did not match
			while(back.after(now) == false){
				int restore = handled.get(back.getTimeInMillis());
				if(restore==0){
					List<WeightLog2> list2 = repo.getLogList(back);
					if(list2.size()!=0)
						this.client.uploadDailyWeightRecords(list2);
				}
				back.add(Calendar.DATE, 1);
			}
			
			return 3;
		}
	}

	/**
	 * Skipped while any request is pending or a sync runs. Id value 1 routes the reply to
	 * dispatch.
	 */
	public void requestSync(){
		if(pendingRequests.size()==0 && !running){
			Calendar now = SBApplication.getCurrentCalendar();
			Calendar back = (Calendar) now.clone();
			back.add(Calendar.DATE, -15);
			
			// widen the range back to 2014-09-01
			if(AppPrefs.isFirstWeightSync()){
				// Only the date changes. The hour, minute and second are kept from now.
				back.set(Calendar.YEAR, 2014);
				back.set(Calendar.MONTH, Calendar.SEPTEMBER);
				back.set(Calendar.DATE, 1);
			}
			
			int rid = client.downloadMultiDayWeightRecords(AccountSettings.getUserId(), 
					XmlUtil.millisToSeconds(back.getTimeInMillis()), 
					XmlUtil.millisToSeconds(now.getTimeInMillis()));
			pendingRequests.append(rid, 1);
			
			running = true;
		}
	}
	
	@Override
	protected void notifyRefresh() {}
}
