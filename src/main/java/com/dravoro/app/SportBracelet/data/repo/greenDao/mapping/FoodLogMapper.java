/*
 * Copies diet entries (calendar, calories, eat number, food name and meal time) between the domain
 * DietRecord and the stored FoodLog, with modifyDate stored as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodLog;

public class FoodLogMapper implements EntityMapper<DietRecord, FoodLog> {
    @Override
    public DietRecord fromDbEntity(FoodLog dbEntity) {
        // A null row gives null.
        if (dbEntity == null) return null;
        DietRecord dietRecord = new DietRecord();
        dietRecord.setId(dbEntity.getId());
        dietRecord.setCalendar(dbEntity.getCalendar());
        dietRecord.setCalories(dbEntity.getCalories());
        dietRecord.setEatNumber(dbEntity.getEatNumber());
        dietRecord.setFoodName(dbEntity.getFoodName());
        dietRecord.setMealTime(dbEntity.getMealTime());
        dietRecord.setModifyDate(dbEntity.getLastsynctime());
        return dietRecord;
    }

    @Override
    public FoodLog toDbEntity(DietRecord entity) {
        // A null target row means a new FoodLog is built.
        return toDbEntity(entity, null);
    }

    @Override
    public FoodLog toDbEntity(DietRecord entity, FoodLog dbEntity) {
        // A given row is reused and fully overwritten, id included, so its previous values are
        // lost; entity must be non-null.
        if (null == dbEntity) dbEntity = new FoodLog();
        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setCalories(entity.getCalories());
        dbEntity.setEatNumber(entity.getEatNumber());
        dbEntity.setFoodName(entity.getFoodName());
        dbEntity.setMealTime(entity.getMealTime());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
