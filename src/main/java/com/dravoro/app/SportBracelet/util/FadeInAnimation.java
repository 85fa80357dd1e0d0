/*
 * Fades a set of TextViews from invisible to opaque on a java.util.Timer instead of Animation
 * frames. The first reset schedules a FadeTask, which posts a FadeStepRunnable to the UI thread
 * every intervalMillis, and each step raises currentAlpha by alphaStep. The context must be an
 * Activity.
 */
package com.dravoro.app.SportBracelet.util;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FadeInAnimation extends Animation {
    TimerTask timerTask;
	Context context;

	ArrayList views;
	long maxAlpha;
	int currentAlpha;
	long alphaStep;
	private long intervalMillis = 100;
	private long stepCount = 10;
	Timer timer;
	boolean started;

	public FadeInAnimation(Context context) {
		maxAlpha = 255;
		currentAlpha = 0;
		timer = new Timer("TimerAnimation");
		timerTask = new FadeTask(this);
		started = false;
		this.context = context;
		this.views = new ArrayList();
		setDuration(300);
	}
	
	/**
	 * Splits the duration into stepCount ticks and rounds the alpha step up so it reaches 255. For
	 * 300 ms the ticks are 30 ms; 255 / 10 = 25 and 25 * 10 = 250 < 255, so the step becomes 26.
	 */
	private void updateInterval(long duration) {
		this.intervalMillis = duration / stepCount;
		
		alphaStep = 255 / stepCount;
		if (alphaStep * stepCount < 255) {
			alphaStep ++;
		}
	}
	
	public void addTextView(TextView view) {
		this.views.add(view);
		// Each added view turns invisible at once, until the first step raises its alpha.
		view.setTextColor(view.getTextColors().withAlpha(0));
	}

	@Override
	public void cancel() {
		super.cancel();
		this.timer.cancel();
	}

	@Override
	public void reset() {
		super.reset();
		this.currentAlpha = 0;
		// started keeps the same TimerTask from being scheduled twice, which Timer rejects.
		if (!this.started) {
			this.timer.schedule(this.timerTask, 0, this.intervalMillis);
			this.started = true;
		}
	}
	
	@Override
	public void setDuration(long durationMillis) {
		super.setDuration(durationMillis);
		updateInterval(durationMillis);
	}

}
