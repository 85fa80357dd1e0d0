/*
 * Runs on the UI thread once per timer tick, adding one minute to the elapsed count and redrawing
 * its text.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

class SleepTimerRunnable implements Runnable {
	final SleepTimerTask task;
	SleepTimerRunnable(SleepTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.sleepMinutes +=1;
		task.fragment.updateSleepText();
    }
}
