/*
 * Copies sleep log entries between the domain SleepLogEntry and the stored SleepLog, renaming date
 * to calendar and modifyDate to lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepLog;

public class SleepLogMapper implements EntityMapper<SleepLogEntry,SleepLog> {
    @Override
    public SleepLogEntry fromDbEntity(SleepLog dbEntity) {
        // A null row maps to null.
        if (dbEntity == null) {
            return null;
        }
        SleepLogEntry sleepLog = new SleepLogEntry();
        sleepLog.setId(dbEntity.getId());
        sleepLog.setDate(dbEntity.getCalendar());
        sleepLog.setSleepTime(dbEntity.getSleepTime());
        sleepLog.setStartTime(dbEntity.getStartTime());
        sleepLog.setModifyDate(dbEntity.getLastsynctime());
        return  sleepLog;
    }

    public SleepLog toDbEntity(SleepLogEntry entity) {
        // A null target row makes the overload create a new SleepLog.
        return toDbEntity(entity, null);
    }

    @Override
    public SleepLog toDbEntity(SleepLogEntry entity, SleepLog dbEntity) {
        // The entity's date goes into the row's calendar field, the reverse of fromDbEntity; a
        // supplied row is overwritten, id included.
        if (null == dbEntity) dbEntity = new SleepLog();
        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getDate());
        dbEntity.setSleepTime(entity.getSleepTime());
        dbEntity.setStartTime(entity.getStartTime());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
