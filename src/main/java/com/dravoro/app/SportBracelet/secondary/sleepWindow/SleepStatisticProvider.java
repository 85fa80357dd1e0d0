/*
 * Supplies sleep totals for each period to the statistic view, and reports the list fragment's
 * selected day as its current date.
 */
package com.dravoro.app.SportBracelet.secondary.sleepWindow;

import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepStatisticGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.model.SleepStatisticEntry;
import com.dravoro.app.SportBracelet.ui.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepStatisticProvider
        implements DataSource
{
    final SleepLogListFragment fragment;

    protected SleepStatisticProvider(SleepLogListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Walks from `from` to `calendar` inclusive, adding one record per step and using 0 where the
     * repository has no entry; mode 2 over seven days yields seven values.
     */
    @Override
    public ArrayList getRecords(int type, int mode, Calendar from, Calendar calendar)
    {
        int duration = mode;
        int timeUnit = 0;
        // Mode 3 steps by month with duration 2. Mode 2 steps by day with duration 1.
        if (mode == 3)
        {
            timeUnit = Calendar.MONTH;
            duration = 2;
        } else if (mode == 2)
        {
            timeUnit = Calendar.DATE;
            duration = 1;
        }

        ArrayList records = new ArrayList();
        SleepStatisticGreenDaoRepository repository = DataManager.getInstance().getSleepStatisticRepository();
        while (!from.after(calendar))
        {
            // Only the first matching entry's sleep time is used.
            List entryList = repository.getLogList(from, duration);
            SleepStatisticEntry entry = null;
            if (entryList.size() != 0)
            {
                entry = (SleepStatisticEntry) entryList.get(0);
            }

            records.add(Integer.valueOf(entry != null ? entry.getSleepTime().intValue() : 0));
            // from is advanced in place, so the caller's calendar ends one step past calendar.
            from.add(timeUnit, 1);
        }

        return records;
    }

    @Override
    public Calendar getSelectedDate()
    {
        // Returns the fragment's own calendar object.
        return fragment.selectedDay;
    }
}
