package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.AccountSettings;

class SyncAllTask implements Runnable {
	@Override
	public void run() {
		// Starts each shared task. The shown tasks skip themselves while a request is pending.
		SyncManager.getSportRecordSync().scheduleSync();
		SyncManager.getUserInfoSync().scheduleSync();
		SyncManager.getAlarmSync().queueUserInfoSync();
		SyncManager.getHeartRateSync().requestSync();
		SyncManager.getSleepSync().requestSync();
		SyncManager.getGoalSync().requestSync();
		SyncManager.getStepSync().requestSync();
		SyncManager.getWeightSync().requestSync();
		SyncManager.getCalorieSync().loadData();
		SyncManager.getFoodLogSync().scheduleSync();
		SyncManager.getMessageSync().queueFoodListSync();
		SyncManager.getDeviceSync().loadData();
		SyncManager.getSettingSync().queueFitnessPlanSync();
		SyncManager.getFriendSync().requestSync();
		// StoredSyncTask is created fresh on each run and only when stored data is pending.
		if (AccountSettings.isStoredDataPending() ) {
			(new StoredSyncTask()).queueStoredSync();
		}
	}
}
