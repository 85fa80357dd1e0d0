/*
 * Opens the editor for a tapped log and passes three values: its start time in milliseconds, its
 * sleep length in minutes and its list position. The position comes back as ItemNumber under
 * request code 11, so the list fragment updates or removes that same entry.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;

public class LogItemClickListener implements AdapterView.OnItemClickListener
{
    final SleepLogListFragment fragment;

    protected LogItemClickListener(SleepLogListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), EditorSleepLogActivity.class);
        intent.putExtra("StartTime", ((SleepLogEntry) fragment.logs.get(pos)).getStartTime().getTime());
        intent.putExtra("SleepTime", ((SleepLogEntry) fragment.logs.get(pos)).getSleepTime());
        intent.putExtra("ItemNumber", pos);
        fragment.startActivityForResult(intent, 11);

    }
}
