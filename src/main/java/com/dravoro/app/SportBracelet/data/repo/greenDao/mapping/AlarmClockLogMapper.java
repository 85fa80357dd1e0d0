/*
 * Copies alarm settings in both directions between the domain AlarmClockRecord and the stored
 * AlarmClockLog, with status stored as alarmState and modifyDate as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.AlarmClockLog;

public class AlarmClockLogMapper implements EntityMapper<AlarmClockRecord, AlarmClockLog> {
    @Override
    public AlarmClockRecord fromDbEntity(AlarmClockLog dbEntity) {
        // A null input yields null rather than an empty record.
        if (dbEntity == null) return null;
        AlarmClockRecord record = new AlarmClockRecord();
        record.setId(dbEntity.getId());
        record.setAlarmTime(dbEntity.getAlarmTime());
        record.setDayOfWeek(dbEntity.getDayOfWeek());
        record.setCalendar(dbEntity.getCalendar());
        record.setStatus(dbEntity.getAlarmState());
        record.setIsRepeat(dbEntity.getIsRepeat());
        record.setModifyDate(dbEntity.getLastsynctime());
        return record;
    }

    public AlarmClockLog toDbEntity(AlarmClockRecord entity) {
        // Delegates with null so that a new AlarmClockLog is created.
        return toDbEntity(entity, null);
    }

    @Override
    public AlarmClockLog toDbEntity(AlarmClockRecord entity, AlarmClockLog dbEntity) {
        // A supplied row is reused and every mapped field, id included, is overwritten; entity
        // must be non-null, since its getters are called without a check.
        if (null == dbEntity) dbEntity = new AlarmClockLog();
        dbEntity.setId(entity.getId());
        dbEntity.setAlarmTime(entity.getAlarmTime());
        dbEntity.setDayOfWeek(entity.getDayOfWeek());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setAlarmState(entity.getStatus());
        dbEntity.setIsRepeat(entity.getIsRepeat());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
