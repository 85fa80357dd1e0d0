/*
 * Reads and replaces the SleepLogRecord spans of one day through SleepStatusDao, with
 * SleepStatusMapper converting each record to and from a SleepStatus row.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SleepStatusMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The sleep state spans, by day.
 */
public class SleepStatusGreenDaoRepository extends GreenDaoRepository<SleepLogRecord, SleepStatus> {

    SleepStatusGreenDaoRepository(SleepStatusDao dao) {
        super(dao, new SleepStatusMapper());
    }

    public List<SleepLogRecord> getLogList(Date day) {
        return fromDbEntities(loadDay(SleepStatusDao.Properties.Calendar, day));
    }

    /** Replaces all spans of the day with the given ones. */
    public void saveLogList(Date day, List<SleepLogRecord> list) {
        // The day's rows are deleted before the new ones are written, so an empty list clears the
        // day and no old span survives.
        deleteDay(SleepStatusDao.Properties.Calendar, day);
        List<SleepStatus> rows = new ArrayList<SleepStatus>();
        for (SleepLogRecord record : list) {
            rows.add(mapper.toDbEntity(record));
        }
        dao.insertOrReplaceInTx(rows);
    }
}
