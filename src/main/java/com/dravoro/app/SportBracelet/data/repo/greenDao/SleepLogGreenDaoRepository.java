/*
 * Reads and writes sleep entries per day through SleepLogDao, using the mapper to convert between
 * SleepLogEntry and SleepLog. Ranges arriving as SportSleepInfo are checked with isExist by start
 * time and stored through the entry form of add.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.SportSleepInfo;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SleepLogMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The nights of sleep, by day, entered by the user or reported by the band. An entry of length 0
 * marks a day whose sleep was removed.
 */
public class SleepLogGreenDaoRepository extends GreenDaoRepository<SleepLogEntry, SleepLog> {

    SleepLogGreenDaoRepository(SleepLogDao dao) {
        super(dao, new SleepLogMapper());
    }

    /** The day's entries, the empty-day mark included. */
    public List<SleepLogEntry> getLogList(Calendar day) {
        return fromDbEntities(loadDay(SleepLogDao.Properties.Calendar, day.getTime()));
    }

    /**
     * Filters the day's list in place, dropping entries whose sleep time is exactly 0. Entries
     * with a null sleep time stay.
     */
    public List<SleepLogEntry> getLogListWithoutEmpty(Calendar day) {
        List<SleepLogEntry> list = getLogList(day);
        for (Iterator<SleepLogEntry> iterator = list.iterator(); iterator.hasNext();) {
            Long sleepTime = iterator.next().getSleepTime();
            if (sleepTime != null && sleepTime.longValue() == 0L) {
                // Removing through the iterator rather than the list keeps the loop valid while
                // the list shrinks.
                iterator.remove();
            }
        }
        return list;
    }

    /** Replaces all entries of the day with the given ones. */
    public void saveOneDayList(Calendar day, List<SleepLogEntry> list) {
        // Because the day is deleted first, an empty list leaves the day with no entries at all.
        deleteDay(SleepLogDao.Properties.Calendar, day.getTime());
        List<SleepLog> rows = new ArrayList<SleepLog>();
        for (SleepLogEntry entry : list) {
            rows.add(mapper.toDbEntity(entry));
        }
        dao.insertOrReplaceInTx(rows);
    }

    public void add(SleepLogEntry entry) {
        // insert returns the new row id, which is copied into the caller's entry so the entry can
        // later be addressed by key.
        entry.setId(Long.valueOf(dao.insert(mapper.toDbEntity(entry))));
    }

    /** Whether a sleep range starting at the same time is stored already. */
    public boolean isExist(SportSleepInfo info) {
        return dao.queryBuilder().where(SleepLogDao.Properties.StartTime.eq(info.getSleepTime())).count() > 0;
    }

    /** Stores a range reported by the band as a sleep entry of the day it was recorded. */
    public void add(SportSleepInfo info) {
        // The id is null so that insert assigns one, and the record time fills both date positions
        // of the entry.
        SleepLogEntry entry = new SleepLogEntry(null, info.getRecordTime(), info.getSleepTime(),
                info.getDuration(), info.getRecordTime());
        add(entry);
        // Copies the assigned id back so the caller's range is linked to its stored row.
        info.setId(entry.getId());
    }
}
