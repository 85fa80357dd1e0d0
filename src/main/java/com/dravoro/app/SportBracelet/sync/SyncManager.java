/*
 * Holds one instance of each sync task in a static field, created on the first getter call and
 * returned unchanged afterwards, so every caller shares that task's pending requests and running
 * flag. Each task builds its own SOAP client in the SyncTask constructor, so each task type talks
 * to the server through a separate client. syncAllOnUi posts a SyncAllTask to the current
 * activity's UI thread, and that task starts the syncs.
 */
package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;

public class SyncManager {

	private static UserInfoSync userInfoSync;
	/**
	 * The null check has no lock, so the one-instance rule holds only while first calls come from
	 * a single thread, as they do from SyncAllTask on the UI thread.
	 */
	public static UserInfoSync getUserInfoSync() {
		if (userInfoSync == null) {
			userInfoSync = new UserInfoSync();
		}
		return userInfoSync;
	}
	
	private static UserInfoSyncTask braceletInfoSync;

	/**
	 * This returns a UserInfoSyncTask, which syncs the bracelet info. It is separate from the
	 * UserInfoSync returned by getUserInfoSync.
	 */
	public static UserInfoSyncTask getBraceletInfoSync() {
		if (braceletInfoSync == null) {
			braceletInfoSync = new UserInfoSyncTask();
		}
		return braceletInfoSync;
	}	
	private static WaterLogSyncTask waterLogSync;
	public static WaterLogSyncTask getWaterLogSync() {
		if (waterLogSync == null) {
			waterLogSync = new WaterLogSyncTask();
		}
		return waterLogSync;
	}
	
	private static SportGoalSyncTask sportGoalSync;
	public static SportGoalSyncTask getSportGoalSync() {
		if (sportGoalSync == null) {
			sportGoalSync = new SportGoalSyncTask();
		}
		return sportGoalSync;
	}
	
	private static SleepLogSyncTask sleepSync;	
	public static SleepLogSyncTask getSleepSync() {
		if (sleepSync == null) {
			sleepSync = new SleepLogSyncTask();
		}
		return sleepSync;
	}
	
	private static SleepStatisticSyncTask sleepStatisticSync;	
	public static SleepStatisticSyncTask getSleepStatisticSync() {
		if (sleepStatisticSync == null) {
			sleepStatisticSync = new SleepStatisticSyncTask();
		}
		return sleepStatisticSync;
	}
	
	
	private static SleepRecordSyncTask sleepRecordSync;	
	public static SleepRecordSyncTask getSleepRecordSync() {
		if (sleepRecordSync == null) {
			sleepRecordSync = new SleepRecordSyncTask();
		}
		return sleepRecordSync;
	}
	private static SportsLogSync sportsLogSync;
	
	public static SportsLogSync getSportsLogSync() {
		if (sportsLogSync == null) {
			sportsLogSync = new SportsLogSync();
		}
		return sportsLogSync;
	}	
	
	private static MainListSync bodyInfoSync;
	public static MainListSync getBodyInfoSync() 
	{
		if (bodyInfoSync == null) {
			bodyInfoSync = new MainListSync();
		}
		return bodyInfoSync;
	}
	
	private static FoodLogSync foodLogSync;
	public static FoodLogSync getFoodLogSync() {
		if (foodLogSync == null) {
			foodLogSync = new FoodLogSync();
		}
		return foodLogSync;
	}
	
	private static FoodListSyncTask foodListSync;
	public static FoodListSyncTask getFoodListSync() {
		if (foodListSync == null) {
			foodListSync = new FoodListSyncTask();
		}
		return foodListSync;
	}
	
	private static SportRecordSync sportRecordSync;
	public static SportRecordSync getSportRecordSync() {
		if (sportRecordSync == null) {
			sportRecordSync = new SportRecordSync();
		}
		return sportRecordSync;
	}	
	
	/**
	 * getDeviceSync returns a SleepLogSync, a separate type and instance from the SleepLogSyncTask
	 * that getSleepSync returns; SyncAllTask starts the first with loadData and the second with
	 * requestSync.
	 */
	private static SleepLogSync deviceSync;
	public static SleepLogSync getDeviceSync() {
		if (deviceSync == null) {
			deviceSync = new SleepLogSync();
		}
		return deviceSync;
	}
	
	private static FitnessPlanSyncTask fitnessPlanSync;
	public static FitnessPlanSyncTask getFitnessPlanSync() {
		if (fitnessPlanSync == null) {
			fitnessPlanSync = new FitnessPlanSyncTask();
		}
		return fitnessPlanSync;
	}

	private static WeightLogSyncTask weightLogSync;	
	public static WeightLogSyncTask getWeightLogSync() {
		if (weightLogSync == null) {
			weightLogSync = new WeightLogSyncTask();
		}
		return weightLogSync;
	}	
	
	/**
	 * Uses whichever activity the tracker reports as current, so the tracker and its current
	 * activity must be non-null when this is called.
	 */
	public static void syncAllOnUi() {
		SBApplication.getActivityTracker().getCurrentActivity().runOnUiThread(new SyncAllTask());
	}
}
