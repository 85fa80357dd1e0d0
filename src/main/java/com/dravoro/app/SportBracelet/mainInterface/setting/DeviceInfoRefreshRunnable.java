package com.dravoro.app.SportBracelet.mainInterface.setting;

/**
 * Refreshes the sync info of the holder reached through the callback and its click listener.
 */
class DeviceInfoRefreshRunnable implements Runnable {
	final DeviceConnectCallback holder;
	
	DeviceInfoRefreshRunnable(DeviceConnectCallback holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.owner.holder.refreshSyncInfo();
	}
}
