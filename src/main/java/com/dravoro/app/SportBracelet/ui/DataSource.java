/*
 * Supplies records for an index range and date span, plus the selected date.
 */
package com.dravoro.app.SportBracelet.ui;

import java.util.ArrayList;
import java.util.Calendar;

public interface DataSource {
	public ArrayList getRecords(int startIdx, int count, Calendar startDate, Calendar endDate);
	public Calendar getSelectedDate();
}
