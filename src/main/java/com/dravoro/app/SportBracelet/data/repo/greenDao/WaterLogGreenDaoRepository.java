/*
 * Reads and replaces one day's water entries through WaterLogDao, with WaterLogMapper converting
 * between WaterLog rows and WaterLogEntry objects. Days are matched on the CALENDAR column by
 * loadDay and deleteDay from the base repository.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.WaterLogMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The drinks, by day. An entry of amount -1 marks a day whose drinks were all removed.
 */
public class WaterLogGreenDaoRepository extends GreenDaoRepository<WaterLogEntry, WaterLog> {

    WaterLogGreenDaoRepository(WaterLogDao dao) {
        super(dao, new WaterLogMapper());
    }

    /** The day's entries, the empty-day mark included. */
    public List<WaterLogEntry> getLogList(Calendar day) {
        return fromDbEntities(loadDay(WaterLogDao.Properties.Calendar, day.getTime()));
    }

    public List<WaterLogEntry> getLogListWithoutEmpty(Calendar day) {
        List<WaterLogEntry> list = getLogList(day);
        // Works through the iterator so that removing an entry does not break the loop, which
        // needs the list from getLogList to allow removal. Only an amount of exactly -1 is
        // dropped: amounts 250, -1 and null leave 250 and null.
        for (Iterator<WaterLogEntry> iterator = list.iterator(); iterator.hasNext();) {
            Long amount = iterator.next().getAmount();
            if (amount != null && amount.longValue() == -1L) {
                iterator.remove();
            }
        }
        return list;
    }

    /** Replaces all entries of the day with the given ones. */
    public void saveLogList(Calendar day, List<WaterLogEntry> list) {
        // Deleting before inserting makes entries missing from the list disappear from the day; an
        // empty list leaves the day with no rows at all.
        deleteDay(WaterLogDao.Properties.Calendar, day.getTime());
        List<WaterLog> rows = new ArrayList<WaterLog>();
        for (WaterLogEntry entry : list) {
            rows.add(mapper.toDbEntity(entry));
        }
        // All new rows go in through one insertOrReplaceInTx call, so an entry that keeps its id
        // replaces its row instead of adding a copy.
        dao.insertOrReplaceInTx(rows);
    }
}
