/*
 * Runs the handler's pollAdapterState on a separate thread.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

class EnablePollThread extends Thread {
	final EnableHandler handler;

	EnablePollThread(final EnableHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.pollAdapterState();
	}
}
