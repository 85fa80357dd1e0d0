/*
 * Doubles 20 until it reaches max, then steps in quarters; for example, max 50 gives range 80 with
 * step 20.
 */
package com.dravoro.app.SportBracelet.util;

public class RangeFactory {
	
	public static ProgressStepper createRange(long max ) {
		long range = 20;
		while (max > range) {
			range = range  * 2;
		}
		
		return new ProgressStepper(range, range / 4);
	}

}
