/*
 * Collects fragment arguments in one Bundle and creates an ActiveLogFragment carrying them.
 * setCalendar stores the day timestamp under "calendar", the key setUpViews reads.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.os.Bundle;

public class ActiveLogFragmentBuilder {
    private Bundle args = new Bundle();

    ActiveLogFragmentBuilder() {
    }

    public BaseLogFragment build() {
        BaseLogFragment fragment = new ActiveLogFragment();
        // Each build hands over the same Bundle instance rather than a new one.
        fragment.setArguments(args);
        return fragment;
    }

    public ActiveLogFragmentBuilder setCalendar(long calendarTimeStamp) {
        args.putLong("calendar", calendarTimeStamp);
        return this;
    }

}
