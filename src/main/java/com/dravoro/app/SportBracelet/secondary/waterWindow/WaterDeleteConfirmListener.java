/*
 * Removes the confirmed row from the fragment's in-memory log list, saves the list for the
 * fragment's day through the water log manager and refreshes the fragment's views.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.content.DialogInterface;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.manager.DataManager;

class WaterDeleteConfirmListener implements DialogInterface.OnClickListener {
	final WaterDeleteClickListener listener;

	private final int position;

	WaterDeleteConfirmListener(WaterDeleteClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// position is a primitive int, so List.remove(int) removes by index, not by value.
		listener.fragment.logs.remove(position);
		// An emptied day is saved as a single placeholder entry with amount -1
		if (listener.fragment.logs.size() == 0) {
			WaterLogEntry entry = new WaterLogEntry(
					null,
					listener.fragment.date.getTime(), Long.valueOf(-1L),
							SBApplication.getCurrentCalendar().getTime());
			listener.fragment.logs.add(entry);
		}
		
		// Saving comes before clearing, so stored data keeps the -1 placeholder.
		DataManager.getInstance().getWaterLogManager().saveLogList(listener.fragment.date, listener.fragment.logs);
		WaterLogEntry entry = (WaterLogEntry) listener.fragment.logs.get(0);

		// The placeholder is dropped only from memory, so the list shows no rows and the totals
		// count nothing.
		if (entry.getAmount().longValue() == -1L) {
			listener.fragment.logs.clear();
		}

		listener.fragment.refresh();
	}
}
