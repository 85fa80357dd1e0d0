/*
 * Fires on the Timer's background thread and posts a SleepTimerRunnable to the UI thread, where
 * views may be changed.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import java.util.TimerTask;

class SleepTimerTask extends TimerTask {
	final StartSleepFragment fragment;
	SleepTimerTask(StartSleepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new SleepTimerRunnable(this));
    }
	
}
