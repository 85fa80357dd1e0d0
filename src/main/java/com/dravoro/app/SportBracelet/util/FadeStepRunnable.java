/*
 * Runs one fade step on the UI thread: adds alphaStep to the owner's alpha, caps it at maxAlpha
 * and applies it to every registered view.
 */
package com.dravoro.app.SportBracelet.util;

import android.widget.TextView;

import java.util.ArrayList;

class FadeStepRunnable implements Runnable {
	final FadeTask task;
	FadeStepRunnable(FadeTask fadeTask) {
		task = fadeTask;
	}
	@Override
	public void run() {
		// views is null once the fade has finished, so a step still queued then does nothing.
		if (task.owner.views == null) {
			return;
		}
		task.owner.currentAlpha += task.owner.alphaStep;
		if (task.owner.currentAlpha >= task.owner.maxAlpha) {
			task.owner.currentAlpha = (int) task.owner.maxAlpha;
		}
		for (TextView tv : (ArrayList<TextView>) task.owner.views) {
			tv.setTextColor(tv.getTextColors().withAlpha(task.owner.currentAlpha));
		}
		// fully visible: stop the timer and drop the references
		if (task.owner.currentAlpha == task.owner.maxAlpha) {
			task.owner.timer.cancel();
			task.owner.started = true;
			task.owner.views.clear();
			task.owner.views = null;
			task.owner.context = null;
		}
	}

}
