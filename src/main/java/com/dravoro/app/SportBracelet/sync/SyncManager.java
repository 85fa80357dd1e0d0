package com.dravoro.app.SportBracelet.sync;

import com.dravoro.app.SportBracelet.SBApplication;

public class SyncManager {

	private static UserInfoSync userInfoSync;
	/**
	 * Each getter creates its task on first call and returns that same instance afterwards, so
	 * flags like running persist between syncs. Creation is not synchronized.
	 */
	public static UserInfoSync getUserInfoSync() {
		if (userInfoSync == null) {
			userInfoSync = new UserInfoSync();
		}
		return userInfoSync;
	}
	
	private static UserInfoSyncTask alarmSync;

	/**
	 * Field and getter names do not match the returned types. For example, this returns a
	 * UserInfoSyncTask, which is separate from the UserInfoSync returned by getUserInfoSync.
	 */
	public static UserInfoSyncTask getAlarmSync() {
		if (alarmSync == null) {
			alarmSync = new UserInfoSyncTask();
		}
		return alarmSync;
	}	
	private static WaterLogSyncTask weightSync;
	public static WaterLogSyncTask getWeightSync() {
		if (weightSync == null) {
			weightSync = new WaterLogSyncTask();
		}
		return weightSync;
	}
	
	private static SportGoalSyncTask heartRateSync;
	public static SportGoalSyncTask getHeartRateSync() {
		if (heartRateSync == null) {
			heartRateSync = new SportGoalSyncTask();
		}
		return heartRateSync;
	}
	
	private static SleepLogSyncTask sleepSync;	
	public static SleepLogSyncTask getSleepSync() {
		if (sleepSync == null) {
			sleepSync = new SleepLogSyncTask();
		}
		return sleepSync;
	}
	
	private static SleepStatisticSyncTask goalSync;	
	public static SleepStatisticSyncTask getGoalSync() {
		if (goalSync == null) {
			goalSync = new SleepStatisticSyncTask();
		}
		return goalSync;
	}
	
	
	private static SleepRecordSyncTask stepSync;	
	public static SleepRecordSyncTask getStepSync() {
		if (stepSync == null) {
			stepSync = new SleepRecordSyncTask();
		}
		return stepSync;
	}
	private static SportsLogSync calorieSync;
	
	public static SportsLogSync getCalorieSync() {
		if (calorieSync == null) {
			calorieSync = new SportsLogSync();
		}
		return calorieSync;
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
	
	private static FoodListSyncTask messageSync;
	public static FoodListSyncTask getMessageSync() {
		if (messageSync == null) {
			messageSync = new FoodListSyncTask();
		}
		return messageSync;
	}
	
	private static SportRecordSync sportRecordSync;
	public static SportRecordSync getSportRecordSync() {
		if (sportRecordSync == null) {
			sportRecordSync = new SportRecordSync();
		}
		return sportRecordSync;
	}	
	
	private static SleepLogSync deviceSync;
	public static SleepLogSync getDeviceSync() {
		if (deviceSync == null) {
			deviceSync = new SleepLogSync();
		}
		return deviceSync;
	}
	
	private static FitnessPlanSyncTask settingSync;
	public static FitnessPlanSyncTask getSettingSync() {
		if (settingSync == null) {
			settingSync = new FitnessPlanSyncTask();
		}
		return settingSync;
	}

	private static WeightLogSyncTask friendSync;	
	public static WeightLogSyncTask getFriendSync() {
		if (friendSync == null) {
			friendSync = new WeightLogSyncTask();
		}
		return friendSync;
	}	
	
	/**
	 * Requires a current activity and runs every sync on its UI thread.
	 */
	public static void syncAllOnUi() {
		SBApplication.getActivityTracker().getCurrentActivity().runOnUiThread(new SyncAllTask());
	}
}
