/*
 * Caches bitmap drawables by resource id in a static SparseArray: the first request loads from the
 * application's resources, later ones return that same object.
 */
package com.dravoro.app.SportBracelet.helper;

import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import com.dravoro.app.SportBracelet.SBApplication;

public class DrawableCache {
	private static SparseArray cache = new SparseArray();
	
	public static BitmapDrawable getDrawable(int resourceId) {
		BitmapDrawable ret = (BitmapDrawable) cache.get(resourceId);
		if (ret == null) {
			ret = (BitmapDrawable) SBApplication.getInstance().getResources().getDrawable(resourceId);
			cache.append(resourceId, ret);
		}
		return ret;
	}
	
}
