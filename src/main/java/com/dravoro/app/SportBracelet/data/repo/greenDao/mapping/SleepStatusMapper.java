/*
 * Copies sleep-status intervals, made up of a calendar, start and end date and status, between the
 * domain SleepLogRecord and the stored SleepStatus, pairing sleepStatus with the row's sleepDtatus
 * and modifyDate with lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.SleepLogRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepStatus;

public class SleepStatusMapper implements EntityMapper<SleepLogRecord, SleepStatus> {
    @Override
    public SleepLogRecord fromDbEntity(SleepStatus dbEntity) {
        // A null input returns null.
        if (dbEntity == null) return null;
        SleepLogRecord record = new SleepLogRecord();
        record.setId(dbEntity.getId());
        record.setCalendar(dbEntity.getCalendar());
        record.setStartDate(dbEntity.getStartDate());
        record.setEndDate(dbEntity.getEndDate());
        record.setSleepStatus(dbEntity.getSleepDtatus());
        record.setModifyDate(dbEntity.getLastsynctime());
        return record;
    }

    public SleepStatus toDbEntity(SleepLogRecord entity) {
        // Null makes the overload allocate a new SleepStatus.
        return toDbEntity(entity, null);
    }

    @Override
    public SleepStatus toDbEntity(SleepLogRecord entity, SleepStatus dbEntity) {
        // The entity's sleepStatus is written through setSleepDtatus; a supplied row is
        // overwritten in place, id included, and entity must be non-null.
        if (null == dbEntity) dbEntity = new SleepStatus();
        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setStartDate(entity.getStartDate());
        dbEntity.setEndDate(entity.getEndDate());
        dbEntity.setSleepDtatus(entity.getSleepStatus());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
