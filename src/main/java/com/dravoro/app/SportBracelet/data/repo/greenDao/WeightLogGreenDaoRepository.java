/*
 * Stores weighings through WeightLogDao, converting between WeightLog rows and WeightLog2 objects
 * with WeightLogMapper. Whole days are loaded and replaced by the CALENDAR column, while single
 * weighings can be added, saved, fetched or deleted by id. Queries that choose or order weighings
 * sort by CALENDAR and then by Id, so weighings at the same time come out in key order.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.WeightLogMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The weighings, by day. An entry of weight -1 marks a day whose weighings were all removed.
 */
public class WeightLogGreenDaoRepository extends GreenDaoRepository<WeightLog2, WeightLog> {

    WeightLogGreenDaoRepository(WeightLogDao dao) {
        super(dao, new WeightLogMapper());
    }

    /** The day's entries, the empty-day mark included. */
    public List<WeightLog2> getLogList(Calendar day) {
        return fromDbEntities(loadDay(WeightLogDao.Properties.Calendar, day.getTime()));
    }

    public List<WeightLog2> getLogListWithoutEmpty(Calendar day) {
        List<WeightLog2> list = getLogList(day);
        for (Iterator<WeightLog2> iterator = list.iterator(); iterator.hasNext();) {
            // A null weight is kept and only a weight of exactly -1 is removed; removing through
            // the iterator needs a list that allows removal.
            if (isEmptyMark(iterator.next())) {
                iterator.remove();
            }
        }
        return list;
    }

    /** Replaces all entries of the day with the given ones. */
    public void saveLogList(Calendar day, List<WeightLog2> list) {
        // Deleting first drops weighings that are missing from the list; an empty list clears the
        // day.
        deleteDay(WeightLogDao.Properties.Calendar, day.getTime());
        List<WeightLog> rows = new ArrayList<WeightLog>();
        for (WeightLog2 log : list) {
            rows.add(mapper.toDbEntity(log));
        }
        dao.insertOrReplaceInTx(rows);
    }

    /** The latest weighing before the given time, or null. */
    public WeightLog2 getlastLog(Calendar before) {
        // lt keeps only times strictly before the given one, and notEq(-1) leaves out empty-day
        // marks; a NULL WEIGHT_CHANGE also fails SQL's != test, so such rows are left out too.
        // Descending order with limit 1 picks the latest, and two weighings at the same time give
        // the one with the larger id.
        List<WeightLog> rows = dao.queryBuilder()
                .where(WeightLogDao.Properties.Calendar.lt(before.getTime()),
                        WeightLogDao.Properties.WeightChange.notEq(Long.valueOf(-1L)))
                .orderDesc(WeightLogDao.Properties.Calendar, WeightLogDao.Properties.Id).limit(1).list();
        return rows.isEmpty() ? null : mapper.fromDbEntity(rows.get(0));
    }

    /** Every weighing, oldest first. */
    public List<WeightLog2> getAll() {
        // Nothing is filtered here, so the list also holds the empty-day marks with weight -1.
        return fromDbEntities(dao.queryBuilder()
                .orderAsc(WeightLogDao.Properties.Calendar, WeightLogDao.Properties.Id).list());
    }

    public WeightLog2 getById(long id) {
        return load(id);
    }

    public void add(WeightLog2 log) {
        // insert returns the new row's key, which is copied back so that the caller's object can
        // later be saved, fetched or deleted by id.
        log.setId(Long.valueOf(dao.insert(mapper.toDbEntity(log))));
    }

    /** Stores a new weighing or updates the stored one with the same id. */
    public void save(WeightLog2 log) {
        // A null id inserts a new row with a fresh key, and an existing id replaces that row.
        log.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(log))));
    }

    public void delete(long id) {
        dao.deleteByKey(Long.valueOf(id));
    }

    private static boolean isEmptyMark(WeightLog2 log) {
        // Tested on the mapped weight: null is not a mark, and only -1 is.
        return log.getWeight() != null && log.getWeight().longValue() == -1L;
    }
}
