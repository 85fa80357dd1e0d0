/*
 * Both public methods share one loop over the group's direct children; grandchildren keep their
 * own visibility.
 */
package com.dravoro.app.SportBracelet.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides the direct children of a view group.
 */
public class ViewUtils {

	public static void showChildViews(ViewGroup group) {
		setChildVisibility(group, View.VISIBLE);
	}

	public static void hideChildViews(ViewGroup group) {
		// INVISIBLE, not GONE, so hidden children keep their space and the layout does not shift
		// when they are shown again.
		setChildVisibility(group, View.INVISIBLE);
	}

	private static void setChildVisibility(ViewGroup group, int visibility) {
		for (int i = 0; i < group.getChildCount(); i++) {
			group.getChildAt(i).setVisibility(visibility);
		}
	}
}
