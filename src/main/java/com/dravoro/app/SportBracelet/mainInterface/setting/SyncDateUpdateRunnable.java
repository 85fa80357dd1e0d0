/*
 * Posted to the UI thread on sync-date events to rerun the holder's refreshSyncInfo.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

class SyncDateUpdateRunnable implements Runnable {
	final DeviceInfoViewHolder holder;
	
	SyncDateUpdateRunnable(DeviceInfoViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.refreshSyncInfo();
	}
}
