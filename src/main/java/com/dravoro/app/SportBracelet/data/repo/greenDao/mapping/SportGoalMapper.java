/*
 * Copies the user's activity goals (steps, distance, calories, active, floor, target weight and
 * water volumes) in both directions between the domain GoalEntity and the stored SportGoal. Field
 * names match except modifyDate, which is stored as lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportGoal;

public class SportGoalMapper implements EntityMapper<GoalEntity, SportGoal> {
    @Override
    public GoalEntity fromDbEntity(SportGoal dbEntity) {
        // A null row maps to null.
        if (dbEntity == null) return null;
        GoalEntity goalEntity = new GoalEntity();
        goalEntity.setId(dbEntity.getId());
        goalEntity.setSteps(dbEntity.getSteps());
        goalEntity.setDistance(dbEntity.getDistance());
        goalEntity.setCalories(dbEntity.getCalories());
        goalEntity.setActive(dbEntity.getActive());
        goalEntity.setFloor(dbEntity.getFloor());
        goalEntity.setTargetWeight(dbEntity.getTargetWeight());
        goalEntity.setWaterVolumes(dbEntity.getWaterVolumes());
        goalEntity.setModifyDate(dbEntity.getLastsynctime());
        return goalEntity;
    }

    public SportGoal toDbEntity(GoalEntity entity) {
        // Passing null makes the overload create a new SportGoal.
        return toDbEntity(entity, null);
    }

    @Override
    public SportGoal toDbEntity(GoalEntity entity, SportGoal dbEntity) {
        // A supplied row has its id and every goal field replaced and is returned; for example,
        // steps 8000 on the entity gives steps 8000 on the row. entity must be non-null.
        if (null == dbEntity) dbEntity = new SportGoal();
        dbEntity.setId(entity.getId());
        dbEntity.setSteps(entity.getSteps());
        dbEntity.setDistance(entity.getDistance());
        dbEntity.setCalories(entity.getCalories());
        dbEntity.setActive(entity.getActive());
        dbEntity.setFloor(entity.getFloor());
        dbEntity.setTargetWeight(entity.getTargetWeight());
        dbEntity.setWaterVolumes(entity.getWaterVolumes());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
