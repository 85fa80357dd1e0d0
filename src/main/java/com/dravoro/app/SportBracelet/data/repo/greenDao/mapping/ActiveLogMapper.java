/*
 * Copies activity-log fields in both directions between the domain ActiveLog2 and the stored
 * ActiveLog, renaming duration to activeTime and modifyDate to lastsynctime on the way.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.ActiveLog;

public class ActiveLogMapper implements EntityMapper<ActiveLog2, ActiveLog> {
    @Override
    public ActiveLog2 fromDbEntity(ActiveLog dbEntity) {
        // A missing row maps to null, so callers must check the result.
        if (dbEntity == null) {
            return null;
        }
        ActiveLog2 activeLog2 = new ActiveLog2();
        activeLog2.setId(dbEntity.getId());
        activeLog2.setCalendar(dbEntity.getCalendar());
        activeLog2.setStartTime(dbEntity.getStartTime());
        activeLog2.setDuration(dbEntity.getActiveTime());
        activeLog2.setSportName(dbEntity.getSportName());
        activeLog2.setCaloriePerUnit(dbEntity.getCaloriePerUnit());
        activeLog2.setModifyDate(dbEntity.getLastsynctime());
        return activeLog2;
    }

    public ActiveLog toDbEntity(ActiveLog2 entity) {
        // Passing null makes the two-argument form build a fresh ActiveLog.
        return toDbEntity(entity, null);
    }

    @Override
    public ActiveLog toDbEntity(ActiveLog2 entity, ActiveLog dbEntity) {
        // A supplied row is overwritten in place, id included, and the same object is returned;
        // entity must be non-null, since its getters are called directly.
        if (null == dbEntity) dbEntity = new ActiveLog();
        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getCalendar());
        dbEntity.setStartTime(entity.getStartTime());
        dbEntity.setActiveTime(entity.getDuration());
        dbEntity.setSportName(entity.getSportName());
        dbEntity.setCaloriePerUnit(entity.getCaloriePerUnit());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
