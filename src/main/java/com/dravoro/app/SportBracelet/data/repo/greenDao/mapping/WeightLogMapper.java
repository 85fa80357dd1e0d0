package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WeightLog;

/**
 * Maps weight log entries field by field between the model and the greenDAO row, with no
 * conversion.
 */
public class WeightLogMapper implements EntityMapper<WeightLogEntry, WeightLog> {
    @Override
    public WeightLogEntry fromDbEntity(WeightLog dbEntity) {
        // Null in gives null out.
        if (dbEntity == null) return null;

        WeightLogEntry entity = new WeightLogEntry();
        entity.setId(dbEntity.getId());
        entity.setCalendar(dbEntity.getCalendar());
        entity.setWeightChange(dbEntity.getWeightChange());
        entity.setBodyfat(dbEntity.getBodyfat());
        entity.setLastSyncTime(dbEntity.getLastsynctime());
        return entity;
    }

    @Override
    public WeightLog toDbEntity(WeightLogEntry entity) {
        return toDbEntity(entity, null);
    }

    @Override
    public WeightLog toDbEntity(WeightLogEntry entity, WeightLog dbEntity) {

        // The given row is reused, otherwise a new one is allocated. All five fields are
        // overwritten, including the id.
        if (dbEntity == null) {
            dbEntity = new WeightLog();
        }

        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setWeightChange(entity.getWeightChange());
        dbEntity.setBodyfat(entity.getBodyfat());
        dbEntity.setLastsynctime(entity.getLastSyncTime());
        return dbEntity;
    }

}
