/*
 * Two static pixel conversions. sp2px uses scaledDensity, which also follows the user's font size
 * setting.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.Context;

/**
 * Converts dp and sp sizes to pixels for the screen of the given context.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5, which is 5.
		return (int) (dp * density + 0.5f);
	}

	public static int sp2px(Context context, float sp) {
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scaledDensity + 0.5f);
	}
}
