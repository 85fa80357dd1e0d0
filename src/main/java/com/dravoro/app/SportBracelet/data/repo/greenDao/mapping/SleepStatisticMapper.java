/*
 * Copies sleep statistics, made up of a time style, calendar and sleep time, between the domain
 * SleepStatisticEntry and the stored SleepStatistic, with modifyDate kept as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.SleepStatisticEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepStatistic;

public class SleepStatisticMapper implements EntityMapper<SleepStatisticEntry, SleepStatistic> {

    @Override
    public SleepStatisticEntry fromDbEntity(SleepStatistic dbEntity) {
        // A null row yields null.
        if (dbEntity == null) {
            return null;
        }
        SleepStatisticEntry statistic = new SleepStatisticEntry();
        statistic.setId(dbEntity.getId());
        statistic.setTimeStyle(dbEntity.getTimeStyle());
        statistic.setCalendar(dbEntity.getCalendar());
        statistic.setSleepTime(dbEntity.getSleepTime());
        statistic.setModifyDate(dbEntity.getLastsynctime());
        return statistic;
    }

    public SleepStatistic toDbEntity(SleepStatisticEntry entity) {
        // Builds a new SleepStatistic by passing null as the row.
        return toDbEntity(entity, null);
    }

    @Override
    public SleepStatistic toDbEntity(SleepStatisticEntry entity, SleepStatistic dbEntity) {
        // Given a row, the method replaces its id, timeStyle, calendar, sleepTime and lastsynctime
        // and returns that same object; entity must be non-null.
        if (null == dbEntity) dbEntity = new SleepStatistic();
        dbEntity.setId(entity.getId());
        dbEntity.setTimeStyle(entity.getTimeStyle());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setSleepTime(entity.getSleepTime());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
