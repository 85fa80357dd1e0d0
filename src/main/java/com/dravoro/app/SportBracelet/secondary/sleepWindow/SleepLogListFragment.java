/*
 * Holds one day's sleep logs and keeps the list, storage and statistics in step. Adding a log
 * opens the editor with a default start. Editor results come back through handleActivityResult,
 * which changes the logs list, saves the day and calls refreshList. refreshList redraws the rows
 * and rebuilds the statistic view from the longest stored log of selectedDay.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.fragment.BaseFragment;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.ui.DataSource;
import com.dravoro.app.SportBracelet.ui.StatisticSwitcher;

import java.util.Calendar;
import java.util.List;

public abstract class SleepLogListFragment extends BaseFragment
{
    ListView logListView;
    Button addLogButton;
    Calendar selectedDay;
    /**
     * A raw list of SleepLogEntry, read by the adapter by position; these positions are the
     * ItemNumber values sent to the editor.
     */
    List logs;
    DataSource dataSource;
    ViewSwitcher viewSwitcher;
    StatisticSwitcher statisticSwitcher;

    /**
     * A new log starts one day back plus 23 hours, so a selectedDay at 00:00 gives 23:00 the
     * evening before; SleepTime 0 and ItemNumber -1 mark it as new.
     */
    public void startAddLog()
    {
        Intent intent = new Intent(getActivity(), EditorSleepLogActivity.class);
        Calendar calendar = (Calendar) selectedDay.clone();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.HOUR_OF_DAY, 23);
        intent.putExtra("StartTime", calendar.getTimeInMillis());
        intent.putExtra("SleepTime", 0L);
        intent.putExtra("ItemNumber", -1);
        startActivityForResult(intent, 11);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled editor finishes without a result, so data is null and nothing changes.
        if (data != null)
        {
            if (requestCode == 10)
            {
                long sleepTime;
                if (data != null)
                {
                    sleepTime = data.getLongExtra("SleepTime", 0L);
                    // A length of 1 minute or less is refused with a dialog and nothing is stored.
                    if (sleepTime <= 1L)
                    {
                        new android.app.AlertDialog.Builder(getActivity()).setTitle(R.string.dialog_invaid_sleeptime_title).setMessage(R.string.dialog_invaid_sleeptime_message).setPositiveButton(R.string.dialog_cancel, null).show();
                    } else
                    {
                        long startTime = data.getLongExtra("StartTime", 0);
                        Calendar calendar = SBApplication.getCurrentCalendar();
                        calendar.setTimeInMillis(startTime);
                        SleepLogEntry entry = new SleepLogEntry(null, selectedDay.getTime(), calendar.getTime(), Long.valueOf(sleepTime), SBApplication.getCurrentCalendar().getTime());
                        DataManager.getInstance().getSleepLogRepository().add(entry);
                        // Reloads the day from the repository instead of appending, so the list
                        // matches storage.
                        logs = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(selectedDay);
                        refreshList();
                    }
                }
            } else
            {
                // Result of the log editor: add, edit or (result code 20) delete a log.
                if (requestCode == 11)
                {
                    long startTime = data.getLongExtra("StartTime", 0L);
                    long sleepDuration = data.getLongExtra("SleepTime", 0L);
                    int itemNumber = data.getIntExtra("ItemNumber", -1);
                    Calendar calendar = SBApplication.getCurrentCalendar();
                    calendar.setTimeInMillis(startTime);
                    Calendar endCalendar = (Calendar) calendar.clone();
                    endCalendar.add(Calendar.MINUTE, (int) sleepDuration);
                    // ItemNumber -1 appends a new log; any other value indexes logs, and that
                    // entry is removed on code 20 or updated in place for any other result code.
                    if (itemNumber == -1)
                    {
                        SleepLogEntry newLog = new SleepLogEntry(null, selectedDay.getTime(), calendar.getTime(), Long.valueOf(sleepDuration), SBApplication.getCurrentCalendar().getTime());
                        logs.add(newLog);
                    } else
                    {
                        if (resultCode == 20)
                        {
                            logs.remove(itemNumber);
                        } else
                        {
                            SleepLogEntry entry = (SleepLogEntry) logs.get(itemNumber);
                            entry.setStartTime(calendar.getTime());
                            entry.setSleepTime(Long.valueOf(sleepDuration));
                            entry.setModifyDate(SBApplication.getCurrentDate());
                        }
                    }
                    // An emptied day gets one zero-length entry at selectedDay so that
                    // saveOneDayList is handed a non-empty list.
                    if (logs.size() == 0)
                    {
                        SleepLogEntry entry = new SleepLogEntry(null, selectedDay.getTime(), selectedDay.getTime(), Long.valueOf(0L), SBApplication.getCurrentCalendar().getTime());
                        logs.add(entry);
                    }
                    DataManager.getInstance().getSleepLogRepository().saveOneDayList(selectedDay, logs);
                    // A first entry with sleep time 0 is taken as that placeholder, and it is
                    // cleared after saving so the list shows no rows.
                    SleepLogEntry entry = (SleepLogEntry) logs.get(0);
                    if (entry.getSleepTime().longValue() == 0L)
                    {
                        logs.clear();
                    }
                    refreshList();
                }
            }
            // Other screens are told to refresh whenever data came back, including the
            // refused-length case.
            if (SBApplication.getPropertyNotifier() != null)
            {
                SBApplication.getPropertyNotifier().fireObjectChange("ActivityRefresh", null, "re_MainList");
            }
        }
    }

    /**
     * This must follow any change to logs, because the adapter only reads the list when it is
     * notified.
     */
    protected void refreshList()
    {
        ((BaseAdapter) logListView.getAdapter()).notifyDataSetChanged();
        refreshStatistics();
    }

    /**
     * Picks the longest log of selectedDay (the first one on ties, since the comparison is strict)
     * and shows it with its stored records.
     */
    protected void refreshStatistics()
    {
        List sleepRecordList = null;
        List sleepEntryList = DataManager.getInstance().getSleepLogRepository().getLogListWithoutEmpty(selectedDay);
        SleepLogEntry entry = null;
        if (sleepEntryList.size() != 0)
        {
            int maxSleepTime = 0;
            int maxSleepNum = 0;
            for (int i = 0; i < sleepEntryList.size(); i++)
            {
                entry = (SleepLogEntry) sleepEntryList.get(i);
                if (maxSleepTime < entry.getSleepTime())
                {
                    maxSleepTime = entry.getSleepTime().intValue();
                    maxSleepNum = i;
                }
            }
            entry = (SleepLogEntry) sleepEntryList.get(maxSleepNum);
            sleepRecordList = DataManager.getInstance().getSleepRecordRepository().getLogList(entry.getDate());
            // With no stored records, a single record spanning the log is made: 480 minutes ends
            // 28,800,000 ms after the start.
            if (sleepRecordList.size() == 0)
            {
                SleepLogRecord record = new SleepLogRecord(null, null, Long.valueOf(entry.getStartTime().getTime()), Long.valueOf(entry.getStartTime().getTime() + 60L * 1000L * entry.getSleepTime()), Integer.valueOf(0), null);
                sleepRecordList.add(record);
            }
        }
        // With no logs, both entry and sleepRecordList are still null when they are passed to the
        // switcher.
        statisticSwitcher.reset();
        statisticSwitcher.setSleepLog(entry, sleepRecordList);
        statisticSwitcher.bind(0, dataSource, viewSwitcher, true);
        statisticSwitcher.invalidate();
    }
}
