/*
 * Posted to the UI thread after connect or sync-over events to redraw the holder's
 * connection-state text.
 */
package com.dravoro.app.SportBracelet.mainInterface.setting;

class DeviceStateUpdateRunnable implements Runnable {
	final DeviceInfoViewHolder holder;
	
	DeviceStateUpdateRunnable(DeviceInfoViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.updateConnectionState();
	}
}
