/*
 * Stores a day as epoch milliseconds in an arguments Bundle and builds a DashboardFragment that
 * carries it.
 */
package com.dravoro.app.SportBracelet.mainInterface;

import android.os.Bundle;

import java.util.Calendar;

public class DashboardFragmentBuilder {
    DashboardFragmentBuilder() {
    }

    private Bundle arguments = new Bundle();
    /**
     * Key read back by DashboardFragment.onCreateView.
     */
    static String calendarArgKey = "Calendar";

    public DashboardFragmentBuilder setCalendar(Calendar calendar) {
        arguments.putLong(calendarArgKey, calendar.getTimeInMillis());
        return this;
    }

    public DashboardListFragment build() {
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
