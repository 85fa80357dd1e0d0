/*
 * Base for the sync jobs. Each instance owns a WristbandSoapClient whose listener is a
 * TaskResultCallback bound to it, a table of pending request codes, and a running flag that
 * subclasses check before starting another sync. dispatch lets the subclass's classify choose how
 * a reply is handled.
 */
package com.dravoro.app.SportBracelet.sync;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.cloud.soap.WristbandSoapClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class SyncTask {

	WristbandSoapClient client;
	SparseIntArray pendingRequests;
	boolean running;

	protected SyncTask() {
		this.client = new WristbandSoapClient();
		this.client.setListener(new TaskResultCallback(this));
		this.running = false;
		this.pendingRequests = new SparseIntArray();
	}
	
	/**
	 * 1 goes to loadLocal and 2 to applyRemote, which must clear running themselves; 3 only clears
	 * running. Any other value leaves the task running.
	 */
	final void dispatch(Object content) {
		switch (classify(content)) {
		case 1:
			loadLocal(content);
			break;
		case 2:
			applyRemote(content);
			break;
		case 3:
			running = false;
			break;
		}
	}
	
	@SuppressLint("UseSparseArrays")
	public Map buildDayMap(Calendar startDay, Calendar endDay) {
		Calendar tmpDay = (Calendar) startDay.clone();
		Map map = new HashMap();
		while (!tmpDay.after(endDay)) {
			// init every day to 0
			map.put(tmpDay.getTimeInMillis(), 0);
			tmpDay.add(Calendar.DAY_OF_MONTH, 1);
		}
		return map;
	}
	
	/**
	 * Posts a RefreshRunnable for this task on the current activity's UI thread.
	 */
	protected void notifyUi() {
		if (SBApplication.getActivityTracker() != null) {
			SBApplication.getActivityTracker().getCurrentActivity().runOnUiThread(new RefreshRunnable(this));
		}		
	}
	
	protected abstract void notifyRefresh();
	protected abstract int classify(Object content);
	protected abstract void loadLocal(Object content);
	protected abstract void applyRemote(Object content);
	protected void onProgress(int state, Object content){}
}
