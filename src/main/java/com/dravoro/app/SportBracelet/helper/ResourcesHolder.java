/*
 * Fetches the application's Resources on the first call and returns that same object on every
 * later call.
 */
package com.dravoro.app.SportBracelet.helper;

import android.content.res.Resources;

import com.dravoro.app.SportBracelet.SBApplication;

public class ResourcesHolder {
	private static Resources resources;
	
	public static Resources getResources() {
		if (resources == null)
			resources = SBApplication.getInstance().getResources();
		return resources;
	}
}
