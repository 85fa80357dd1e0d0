/*
 * Caches the two views of a list row so each bind of a recycled row skips the lookups.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.widget.ImageView;
import android.widget.TextView;

class WaterLogViewHolder {
	final WaterLogAdapter adapter;
	TextView valueText;
	ImageView deleteButton;

	WaterLogViewHolder(WaterLogAdapter adapter) {
		this.adapter = adapter;
	}

}
