/*
 * Converts a water intake record between the stored WaterLog and the WaterLogEntry model, copying
 * id, calendar, amount and modification time. waterGet on the stored side pairs with amount, and
 * lastsynctime pairs with modifyDate.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WaterLog;

public class WaterLogMapper implements EntityMapper<WaterLogEntry, WaterLog> {
    @Override
    public WaterLogEntry fromDbEntity(WaterLog dbEntity) {
        // A null row gives a null model, not an empty one.
        if (dbEntity == null) return null;

        WaterLogEntry entity = new WaterLogEntry();
        entity.setId(dbEntity.getId());
        entity.setCalendar(dbEntity.getCalendar());
        entity.setAmount(dbEntity.getWaterGet());
        entity.setModifyDate(dbEntity.getLastsynctime());
        return entity;
    }

    @Override
    public WaterLog toDbEntity(WaterLogEntry entity) {
        return toDbEntity(entity, null);
    }

    @Override
    public WaterLog toDbEntity(WaterLogEntry entity, WaterLog dbEntity) {
        // Reuses a passed-in row and overwrites all four fields, or creates a row when none is
        // given; entity must be non-null.
        if (dbEntity == null) {
            dbEntity = new WaterLog();
        }

        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setWaterGet(entity.getAmount());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
