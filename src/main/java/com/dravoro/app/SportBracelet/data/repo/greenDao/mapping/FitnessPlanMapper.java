/*
 * Copies a fitness plan's initial and target weight, method and completion date between the domain
 * FitnessPlan2 and the stored FitnessPlan, mapping modifyDate to lastsynctime.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FitnessPlan;

public class FitnessPlanMapper implements EntityMapper<FitnessPlan2, FitnessPlan> {
    @Override
    public FitnessPlan2 fromDbEntity(FitnessPlan dbEntity) {
        // A null row maps to null.
        if (dbEntity == null) return null;
        FitnessPlan2 fitnessPlan = new FitnessPlan2();
        fitnessPlan.setId(dbEntity.getId());
        fitnessPlan.setInitialWeight(dbEntity.getInitialWeight());
        fitnessPlan.setTargetWeight(dbEntity.getTargetWeight());
        fitnessPlan.setFitnessMethod(dbEntity.getFitnessMethod());
        fitnessPlan.setCompletionDate(dbEntity.getCompletionDate());
        fitnessPlan.setModifyDate(dbEntity.getLastsynctime());
        return fitnessPlan;
    }

    @Override
    public FitnessPlan toDbEntity(FitnessPlan2 entity) {
        // Creates a new FitnessPlan by passing null as the target row.
        return toDbEntity(entity, null);
    }

    @Override
    public FitnessPlan toDbEntity(FitnessPlan2 entity, FitnessPlan dbEntity) {
        // An existing row is overwritten field by field and returned; entity must not be null,
        // because its getters are called without a check.
        if (null == dbEntity) dbEntity = new FitnessPlan();
        dbEntity.setId(entity.getId());
        dbEntity.setInitialWeight(entity.getInitialWeight());
        dbEntity.setTargetWeight(entity.getTargetWeight());
        dbEntity.setFitnessMethod(entity.getFitnessMethod());
        dbEntity.setCompletionDate(entity.getCompletionDate());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
