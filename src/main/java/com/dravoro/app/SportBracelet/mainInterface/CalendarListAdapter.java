/*
 * Supplies the list adapter's date by reading the owning fragment's calendar field each time
 * getDate is called.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.content.Context;

import java.util.Calendar;

class CalendarListAdapter extends MainInfoListAdapter {
	final DashboardListFragment owner;
	
	CalendarListAdapter(DashboardListFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public Calendar getDate() {
		return owner.calendar;
	}
}
