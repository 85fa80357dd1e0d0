/*
 * Fills an argument bundle with a time flag and a time in epoch milliseconds, then attaches it to
 * a new StartTimePickerFragment in build().
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.os.Bundle;

import java.util.Date;

/**
 * Collects arguments for StartTimePickerFragment. The constructor is package-private, so get an
 * instance from StartTimePickerFragment.builder().
 */
public class StartTimePickerFragmentBuilder {

	private Bundle args = new Bundle();
	
	StartTimePickerFragmentBuilder() {
		
	}
	
	public StartTimePickerFragment build() {
		
		StartTimePickerFragment fragment = new StartTimePickerFragment();
		
		// The fragment shares this bundle, so setters called after build() still reach it.
		fragment.setArguments(args);
		
		return fragment;
		
	}

	public StartTimePickerFragmentBuilder setTimeFlag(int timeFlag) {
		
		// The fragment reads this back with getInt, which gives 0 if this setter was never called.
		args.putInt("TimeFlag", timeFlag);
		
		return this;
		
	}
	
	public StartTimePickerFragmentBuilder setTime(Date time) {
		
		// Stored as epoch milliseconds. A null Date throws here.
		args.putLong("Time", time.getTime());
		
		return this;
		
	}
	
}
