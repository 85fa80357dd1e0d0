/*
 * Steps a value up to max: after reset, next returns step, then 2 * step and so on, capped at max.
 * For example, range 20 with step 5 gives 5, 10, 15, 20, 20.
 */
package com.dravoro.app.SportBracelet.util;

public class ProgressStepper {
	private long max;
	private long step;
	private long current;
		
	ProgressStepper(long range, long step) {
		this.max = range;
		this.step = step;
	}
	
	public void reset() {
		current = step;
	}
	
	public long next() {
		
		long n = current;
		if (current != max)
			current = Math.min(current + step, max);
		return n;
	}
	
	public long getMax() {
		return max;
	}
}
