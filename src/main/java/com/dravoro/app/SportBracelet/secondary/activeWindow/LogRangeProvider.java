/*
 * Supplies data to StatisticSwitcher: one ActiveMetric value per step from one calendar to
 * another, and the fragment's calendar as the selected date.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import java.util.ArrayList;
import java.util.Calendar;

import com.dravoro.app.SportBracelet.metric.ActiveMetric;
import com.dravoro.app.SportBracelet.ui.DataSource;

public class LogRangeProvider implements DataSource {
    final BaseLogFragment fragment;

    protected LogRangeProvider(BaseLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList getRecords(int activeType, int rangeType, Calendar from, Calendar to) {
        // rangeType 1 steps by hour, 2 by day and 3 by month, and any other value leaves the field
        // as 0.
        int increment;
        if (rangeType == 1) {
            increment = Calendar.HOUR;
        } else if (rangeType == 2) {
            increment = Calendar.DATE;
        } else if (rangeType == 3) {
            increment = Calendar.MONTH;
        } else {
            increment = 0;
        }
        ArrayList results = new ArrayList();

        // Hourly ranges get an extra leading 0 before the measured values.
        if (increment == Calendar.HOUR) {
            results.add(0);
        }
        ActiveMetric metric = new ActiveMetric();
        // The end is inclusive, and the caller's from calendar is advanced in place; for example,
        // hourly from 0:00 to 2:00 gives the leading 0 plus three values, four entries in all.
        while (!from.after(to)) {
            results.add((int) metric.getDayValue(rangeType, from));
            from.add(increment, 1);
        }
        return results;
    }

    @Override
    public Calendar getSelectedDate() {
        return fragment.calendar;
    }
}
