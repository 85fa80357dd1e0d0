package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.os.Bundle;

import java.util.Date;

/**
 * Collects arguments for TimePickerFragment2. The constructor is package-private, so get an
 * instance from TimePickerFragment2.builder().
 */
public class TimePickerFragmentBuilder2 {

	private Bundle args = new Bundle();
	
	TimePickerFragmentBuilder2() {
		
	}
	
	public TimePickerFragment2 build() {
		
		TimePickerFragment2 fragment = new TimePickerFragment2();
		
		// The fragment shares this bundle, so setters called after build() still reach it.
		fragment.setArguments(args);
		
		return fragment;
		
	}

	public TimePickerFragmentBuilder2 setTimeFlag(int timeFlag) {
		
		args.putInt("TimeFlag", timeFlag);
		
		return this;
		
	}
	
	public TimePickerFragmentBuilder2 setTime(Date time) {
		
		// Stored as epoch milliseconds. A null Date throws here.
		args.putLong("Time", time.getTime());
		
		return this;
		
	}
	
}
