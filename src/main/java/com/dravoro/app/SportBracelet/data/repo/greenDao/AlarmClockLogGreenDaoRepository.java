/*
 * Stores AlarmClockRecord models as ALARM_CLOCK_LOG rows through AlarmClockLogMapper. It offers a
 * list of the set alarms plus add, save, load and delete by id.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.AlarmClockLogMapper;

import java.util.List;

/**
 * The band's alarms.
 */
public class AlarmClockLogGreenDaoRepository extends GreenDaoRepository<AlarmClockRecord, AlarmClockLog> {

    AlarmClockLogGreenDaoRepository(AlarmClockLogDao dao) {
        super(dao, new AlarmClockLogMapper());
    }

    /** The alarms that have a time set, in the order they were added. */
    public List<AlarmClockRecord> getAllWithoutEmpty() {
        // The filter runs in SQL on ALARM_TIME IS NOT NULL, and the rows are sorted by _id
        // ascending.
        return fromDbEntities(dao.queryBuilder().where(AlarmClockLogDao.Properties.AlarmTime.isNotNull())
                .orderAsc(AlarmClockLogDao.Properties.Id).list());
    }

    public AlarmClockRecord getById(long id) {
        return load(id);
    }

    public void add(AlarmClockRecord alarm) {
        // A plain insert: an alarm whose id is already stored fails on the primary key instead of
        // replacing that row. The new row id is written back.
        alarm.setId(Long.valueOf(dao.insert(mapper.toDbEntity(alarm))));
    }

    public void save(AlarmClockRecord alarm) {
        // Insert-or-replace: a null id adds a new row, and an existing id overwrites it. Either
        // way the resulting id is written back.
        alarm.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(alarm))));
    }

    public void delete(long id) {
        dao.deleteByKey(Long.valueOf(id));
    }
}
