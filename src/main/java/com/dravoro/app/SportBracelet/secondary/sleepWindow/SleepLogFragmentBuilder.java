/*
 * Builds a SleepLogFragment whose arguments hold the day to show as epoch millis under "calendar",
 * the key setupViews reads.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.os.Bundle;

public class SleepLogFragmentBuilder {

	private Bundle args = new Bundle();

	SleepLogFragmentBuilder() {

	}

	public SleepLogListFragment build() {
		SleepLogListFragment fragment = new SleepLogFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public SleepLogFragmentBuilder setCalendar(long date) {
		args.putLong("calendar", date);
		return this;
	}
	
}
