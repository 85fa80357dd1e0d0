/*
 * Converts a weight record between the stored WeightLog and the WeightLog2 model, copying id,
 * calendar, weight, body fat and modification time. weightChange on the stored side pairs with
 * weight, and lastsynctime pairs with modifyDate.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WeightLog;

public class WeightLogMapper implements EntityMapper<WeightLog2, WeightLog> {
    @Override
    public WeightLog2 fromDbEntity(WeightLog dbEntity) {
        // A null row yields null rather than an empty model.
        if (dbEntity == null) return null;

        WeightLog2 entity = new WeightLog2();
        entity.setId(dbEntity.getId());
        entity.setCalendar(dbEntity.getCalendar());
        entity.setWeight(dbEntity.getWeightChange());
        entity.setBodyfat(dbEntity.getBodyfat());
        entity.setModifyDate(dbEntity.getLastsynctime());
        return entity;
    }

    @Override
    public WeightLog toDbEntity(WeightLog2 entity) {
        // Passing null as the target makes the overload below create a new WeightLog.
        return toDbEntity(entity, null);
    }

    @Override
    public WeightLog toDbEntity(WeightLog2 entity, WeightLog dbEntity) {

        // An existing row is updated in place with all five fields overwritten; entity is not
        // null-checked, so it must be non-null.
        if (dbEntity == null) {
            dbEntity = new WeightLog();
        }

        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setWeightChange(entity.getWeight());
        dbEntity.setBodyfat(entity.getBodyfat());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
