/*
 * Stores ActiveLog2 models as ACTIVE_LOG rows through ActiveLogMapper. It offers day-level reads
 * and day-level replacement, plus single-row load, save and delete by id. Selection by day is done
 * in the inherited loadDay and deleteDay helpers.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.ActiveLogMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The logged activities, by day.
 */
public class ActiveLogGreenDaoRepository extends GreenDaoRepository<ActiveLog2, ActiveLog> {

    ActiveLogGreenDaoRepository(ActiveLogDao dao) {
        super(dao, new ActiveLogMapper());
    }

    public List<ActiveLog2> getLogListWithoutEmpty(Calendar day) {
        // Passes the Calendar's exact instant, so callers should use the same instant for a given
        // day as when the logs were saved.
        return fromDbEntities(loadDay(ActiveLogDao.Properties.Calendar, day.getTime()));
    }

    /** Replaces all logs of the day with the given ones. */
    public void saveLogList(Calendar day, List<ActiveLog2> list) {
        // Deleting first means logs missing from the new list disappear. An empty list leaves the
        // day with no logs.
        deleteDay(ActiveLogDao.Properties.Calendar, day.getTime());
        List<ActiveLog> rows = new ArrayList<ActiveLog>();
        for (ActiveLog2 log : list) {
            rows.add(mapper.toDbEntity(log));
        }
        // All rows go in one transaction. A log carrying an existing id overwrites that row.
        dao.insertOrReplaceInTx(rows);
    }

    public ActiveLog2 getById(long id) {
        return load(id);
    }

    /** Stores a new log or updates the stored one with the same id. */
    public void saveLog(ActiveLog2 log) {
        // The returned row id is written back, so a new log has its key after the first save.
        log.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(log))));
    }

    public void delete(long id) {
        dao.deleteByKey(Long.valueOf(id));
    }
}
