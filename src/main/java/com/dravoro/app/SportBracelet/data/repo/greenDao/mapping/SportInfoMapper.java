/*
 * Copies activity figures between the domain DailySportsStatus and the stored SportInfo, including
 * number, time style, steps, distance, calories, active, floor and sleep status. The row names
 * some fields differently: date is calendar, timeStyle is timestyle, sleepStatus is sleepstatus
 * and modifyDate is lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportInfo;

public class SportInfoMapper implements EntityMapper<DailySportsStatus, SportInfo> {
    @Override
    public DailySportsStatus fromDbEntity(SportInfo dbEntity) {
        // A null row yields null.
        if (dbEntity == null) return null;
        DailySportsStatus sportsStatus = new DailySportsStatus();
        sportsStatus.setId(dbEntity.getId());
        // The row's calendar becomes the entity's date.
        sportsStatus.setDate(dbEntity.getCalendar());
        sportsStatus.setNumber(dbEntity.getNumber());
        sportsStatus.setTimeStyle(dbEntity.getTimestyle());
        sportsStatus.setSteps(dbEntity.getSteps());
        sportsStatus.setDistance(dbEntity.getDistance());
        sportsStatus.setCalories(dbEntity.getCalories());
        sportsStatus.setActive(dbEntity.getActive());
        sportsStatus.setFloor(dbEntity.getFloor());
        sportsStatus.setSleepStatus(dbEntity.getSleepstatus());
        sportsStatus.setModifyDate(dbEntity.getLastsynctime());
        return sportsStatus;
    }

    public SportInfo toDbEntity(DailySportsStatus entity) {
        // Null makes the overload allocate a new SportInfo.
        return toDbEntity(entity, null);
    }

    @Override
    public SportInfo toDbEntity(DailySportsStatus entity, SportInfo dbEntity) {
        // A supplied row is overwritten in place, id included, and returned; entity must not be
        // null, because its getters are called directly.
        if (null == dbEntity) dbEntity = new SportInfo();
        dbEntity.setId(entity.getId());
        dbEntity.setCalendar(entity.getDate());
        dbEntity.setNumber(entity.getNumber());
        dbEntity.setTimestyle(entity.getTimeStyle());
        dbEntity.setSteps(entity.getSteps());
        dbEntity.setDistance(entity.getDistance());
        dbEntity.setCalories(entity.getCalories());
        dbEntity.setActive(entity.getActive());
        dbEntity.setFloor(entity.getFloor());
        dbEntity.setSleepstatus(entity.getSleepStatus());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
