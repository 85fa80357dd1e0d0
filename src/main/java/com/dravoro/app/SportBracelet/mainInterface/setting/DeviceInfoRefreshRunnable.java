/*
 * Posted to the UI thread, it refreshes the holder's sync time and connection text through the
 * callback chain.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

class DeviceInfoRefreshRunnable implements Runnable {
	final DeviceConnectCallback callback;
	
	DeviceInfoRefreshRunnable(DeviceConnectCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.owner.holder.refreshSyncInfo();
	}
}
