/*
 * Gathers arguments in one bundle and turns them into a new water log fragment; call setCalendar
 * before build, because build attaches the bundle as it stands at that moment.
 */
package com.dravoro.app.SportBracelet.secondary.waterWindow;

import android.os.Bundle;

public class WaterFragmentBuilder
{
    private Bundle bundle = new Bundle();

    WaterFragmentBuilder()
    {
    }

    public WaterFragmentBase build()
    {
        WaterFragmentBase fragment = new WaterLogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public WaterFragmentBuilder setCalendar(long calendar)
    {
        bundle.putLong("calendar", calendar);
        return this;
    }
}
