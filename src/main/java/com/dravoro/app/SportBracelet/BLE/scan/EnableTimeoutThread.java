/*
 * Waits 3 seconds, then dismisses the handler's dialog, calls the listener's onEnabled and runs
 * cleanup. An interrupt only ends the wait early.
 */
package com.dravoro.app.SportBracelet.BLE.scan;

class EnableTimeoutThread extends Thread {
	final EnableHandler handler;

	EnableTimeoutThread(final EnableHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {

		try {
			sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.dialog.dismiss();
		handler.listener.onEnabled();
		handler.cleanup();
	}
}
