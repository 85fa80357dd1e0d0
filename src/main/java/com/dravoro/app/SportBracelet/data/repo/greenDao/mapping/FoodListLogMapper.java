/*
 * Copies food-list items between the domain FoodItem and the stored FoodListLog, with name stored
 * as foodName and modifyDate as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodListLog;

public class FoodListLogMapper implements EntityMapper<FoodItem, FoodListLog> {
    @Override
    public FoodItem fromDbEntity(FoodListLog dbEntity) {
        // Null in, null out.
        if (dbEntity == null) return null;
        FoodItem foodItem = new FoodItem();
        foodItem.setId(dbEntity.getId());
        foodItem.setName(dbEntity.getFoodName());
        foodItem.setCalories(dbEntity.getCalories());
        foodItem.setIsFavorite(dbEntity.getIsFavorite());
        foodItem.setUsingTimes(dbEntity.getUsingTimes());
        foodItem.setModifyDate(dbEntity.getLastsynctime());
        return foodItem;
    }

    public FoodListLog toDbEntity(FoodItem entity) {
        // Passing null makes the overload allocate a fresh FoodListLog.
        return toDbEntity(entity, null);
    }

    @Override
    public FoodListLog toDbEntity(FoodItem entity, FoodListLog dbEntity) {
        // For example, a FoodItem named "Apple" with usingTimes 3 fills foodName "Apple" and
        // usingTimes 3 on the row; a supplied row has every mapped field replaced.
        if (null == dbEntity) dbEntity = new FoodListLog();
        dbEntity.setId(entity.getId());
        dbEntity.setFoodName(entity.getName());
        dbEntity.setCalories(entity.getCalories());
        dbEntity.setIsFavorite(entity.getIsFavorite());
        dbEntity.setUsingTimes(entity.getUsingTimes());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
