/*
 * Base for log-list fragments, holding the day, the log list and the views that the adapter, range
 * provider and item listener read directly. reloadLogs re-queries the day's non-empty logs and
 * refreshes the adapter. handleSportResult runs it for the save and delete result codes and also
 * tells other screens to refresh. startAddLog launches FindUsingInfoActivity with FLAG 2 and the
 * chosen day.
 */
package com.dravoro.app.SportBracelet.secondary.activeWindow;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.secondary.foodWindow.FindUsingInfoActivity;
import com.dravoro.app.SportBracelet.ui.DataSource;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import java.util.Calendar;
import java.util.List;

public abstract class BaseLogFragment extends BaseFragment {
    Calendar calendar;
    /**
     * Holds ActiveLog2 entries, as the casts in the adapter and item listener expect.
     */
    List logs;
    ListView logList;
    DataSource rangeProvider;
    ViewSwitcher switcher;
    StatisticSwitcher statisticSwitcher;

    /**
     * Requires logList to already have its adapter; the adapter reads fragment.logs on each call,
     * so replacing the list and notifying is enough.
     */
    protected void reloadLogs() {
        logs = DataManager.getInstance()
                .getActiveLogDao()
                .getLogListWithoutEmpty(calendar);

        ((BaseAdapter) logList.getAdapter()).notifyDataSetChanged();
    }

    protected void handleSportResult(int requestCode, int resultCode, Intent data) {
        // 19: log saved, 20: log deleted
        if (resultCode == 19 || resultCode == 20) {
            // Only the result code is checked, so any request code with 19 or 20 reloads.
            reloadLogs();
            // The notifier may be null, and then only this list refreshes.
            if(SBApplication.getPropertyNotifier()!=null)
                SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
        }
    }

    /**
     * Start adding new.
     */
    public void startAddLog(long calendarTimeStamp) {
        Intent intent = new Intent(getActivity(), FindUsingInfoActivity.class);
        intent.putExtra("FLAG", 2);
        intent.putExtra("calendar", calendarTimeStamp);
        // Started from the activity, so ActiveLogActivity.onActivityResult receives the result and
        // forwards it to this fragment.
        getActivity().startActivityForResult(intent, 1);
    }
}
