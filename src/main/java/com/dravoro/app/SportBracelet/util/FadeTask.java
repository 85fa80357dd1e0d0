/*
 * Timer-thread tick that hands each step to the UI thread of the owner's context, which must be an
 * Activity, until that context is cleared.
 */
package com.dravoro.app.SportBracelet.util;

import android.app.Activity;

import java.util.TimerTask;

class FadeTask extends TimerTask {
	final FadeInAnimation owner;
	
	FadeTask(FadeInAnimation animation) {
		owner = animation;
	}
	@Override
	public void run() {
		if (owner.context != null) {
			((Activity)owner.context).runOnUiThread(new FadeStepRunnable(this));
		}
	}

}
