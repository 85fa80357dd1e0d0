/*
 * Starts every sync task that SyncManager hands out, in a fixed order, on the thread that runs it;
 * SyncManager.syncAllOnUi runs it on the UI thread.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;

class SyncAllTask implements Runnable {
	@Override
	public void run() {
		// Each getter builds its task on first use, so the first run creates these tasks and their
		// clients.
		SyncManager.getSportRecordSync().scheduleSync();
		SyncManager.getUserInfoSync().scheduleSync();
		SyncManager.getBraceletInfoSync().queueUserInfoSync();
		SyncManager.getSportGoalSync().requestSync();
		SyncManager.getSleepSync().requestSync();
		SyncManager.getSleepStatisticSync().requestSync();
		SyncManager.getSleepRecordSync().requestSync();
		SyncManager.getWaterLogSync().requestSync();
		SyncManager.getSportsLogSync().loadData();
		SyncManager.getFoodLogSync().scheduleSync();
		SyncManager.getFoodListSync().queueFoodListSync();
		SyncManager.getDeviceSync().loadData();
		SyncManager.getFitnessPlanSync().queueFitnessPlanSync();
		SyncManager.getWeightLogSync().requestSync();
		// StoredSyncTask is created fresh on each run and only when stored data is pending.
		if (AccountSettings.isStoredDataPending() ) {
			(new StoredSyncTask()).queueStoredSync();
		}
	}
}
