/*
 * Reads and writes diet records by day through FoodLogDao and converts them with FoodLogMapper.
 * Day selection uses the base class's loadDay and deleteDay on the CALENDAR column, so a day runs
 * from local midnight through its last millisecond. saveOneDayList replaces a day by deleting its
 * rows and then inserting the new list. Records with calories -1 are kept in storage and filtered
 * out only by getLogListWithoutEmpty.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.FoodLogMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The eaten foods, by day. A record with calories -1 marks a day whose foods were all removed.
 */
public class FoodLogGreenDaoRepository extends GreenDaoRepository<DietRecord, FoodLog> {

    FoodLogGreenDaoRepository(FoodLogDao dao) {
        super(dao, new FoodLogMapper());
    }

    /** The day's records, the empty-day mark included. */
    public List<DietRecord> getLogList(Calendar day) {
        return fromDbEntities(loadDay(FoodLogDao.Properties.Calendar, day.getTime()));
    }

    public List<DietRecord> getLogListWithoutEmpty(Calendar day) {
        List<DietRecord> list = getLogList(day);
        // Iterator.remove drops the -1 records from the returned list in place. A record with null
        // calories is kept.
        for (Iterator<DietRecord> iterator = list.iterator(); iterator.hasNext();) {
            Integer calories = iterator.next().getCalories();
            if (calories != null && calories.intValue() == -1) {
                iterator.remove();
            }
        }
        return list;
    }

    /** Replaces all records of the day with the given ones. */
    public void saveOneDayList(Calendar day, List<DietRecord> list) {
        // The day's rows are deleted first, so a day's record missing from the list is gone
        // afterwards; an empty list leaves the day with no rows. The new records keep their own
        // dates, which are not compared with day.
        deleteDay(FoodLogDao.Properties.Calendar, day.getTime());
        List<FoodLog> rows = new ArrayList<FoodLog>();
        for (DietRecord record : list) {
            rows.add(mapper.toDbEntity(record));
        }
        dao.insertOrReplaceInTx(rows);
    }

    public DietRecord getById(long id) {
        return load(id);
    }

    /** Stores a new record or updates the stored one with the same id. */
    public void saveLog(DietRecord record) {
        // With an existing id the stored row is overwritten; with a null id a row is added. The
        // row id is written back either way.
        record.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(record))));
    }

    public void delete(long id) {
        // An id with no row deletes nothing.
        dao.deleteByKey(Long.valueOf(id));
    }
}
