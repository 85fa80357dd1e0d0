/*
 * Keeps a list row's text view so that a recycled row is bound without another lookup.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.widget.TextView;

class SleepLogViewHolder
{
    final SleepLogAdapter adapter;
    TextView valueView;

    SleepLogViewHolder(SleepLogAdapter adapter)
    {
        this.adapter = adapter;
    }
}
