/*
 * Copies activity list items between the domain ActiveItem and the stored SportListLog, with name
 * stored as sportName and modifyDate as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportListLog;

public class SportListLogMapper implements EntityMapper<ActiveItem, SportListLog> {
    @Override
    public ActiveItem fromDbEntity(SportListLog dbEntity) {
        // A null row returns null.
        if (dbEntity == null) return null;
        ActiveItem activeItem = new ActiveItem();
        activeItem.setId(dbEntity.getId());
        activeItem.setName(dbEntity.getSportName());
        activeItem.setCalories(dbEntity.getCalories());
        activeItem.setIsFavorite(dbEntity.getIsFavorite());
        activeItem.setUsingTimes(dbEntity.getUsingTimes());
        activeItem.setModifyDate(dbEntity.getLastsynctime());
        return activeItem;
    }

    public SportListLog toDbEntity(ActiveItem entity) {
        // Creates a fresh SportListLog by passing null to the overload.
        return toDbEntity(entity, null);
    }

    @Override
    public SportListLog toDbEntity(ActiveItem entity, SportListLog dbEntity) {
        // A supplied row has its id, sportName, calories, isFavorite, usingTimes and lastsynctime
        // replaced; for example, an ActiveItem named "Running" gives sportName "Running".
        if (null == dbEntity) dbEntity = new SportListLog();
        dbEntity.setId(entity.getId());
        dbEntity.setSportName(entity.getName());
        dbEntity.setCalories(entity.getCalories());
        dbEntity.setIsFavorite(entity.getIsFavorite());
        dbEntity.setUsingTimes(entity.getUsingTimes());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
