/*
 * Copies saved list entries, each with a list style, name, per-unit value and pick count, between
 * the domain SleepAndFoodSavingListRecord and the stored SleepAndFoodSavingList, carrying
 * modifyDate into lastsynctime. Apart from that, the field names match on both sides.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.SleepAndFoodSavingListRecord;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepAndFoodSavingList;

public class SleepAndFoodSavingListMapper implements EntityMapper<SleepAndFoodSavingListRecord, SleepAndFoodSavingList> {
    @Override
    public SleepAndFoodSavingListRecord fromDbEntity(SleepAndFoodSavingList dbEntity) {
        // Returns null for a null row instead of an empty record.
        if (dbEntity == null) return null;
        SleepAndFoodSavingListRecord record = new SleepAndFoodSavingListRecord();
        record.setId(dbEntity.getId());
        record.setListStyle(dbEntity.getListStyle());
        record.setDataName(dbEntity.getDataName());
        record.setDataValuePerUnit(dbEntity.getDataValuePerUnit());
        record.setDataPickTimes(dbEntity.getDataPickTimes());
        record.setModifyDate(dbEntity.getLastsynctime());
        return record;
    }

    public SleepAndFoodSavingList toDbEntity(SleepAndFoodSavingListRecord entity) {
        // Allocates a new SleepAndFoodSavingList by passing null to the overload.
        return toDbEntity(entity, null);
    }

    @Override
    public SleepAndFoodSavingList toDbEntity(SleepAndFoodSavingListRecord entity, SleepAndFoodSavingList dbEntity) {
        // Reusing a supplied row overwrites its id and all mapped fields; entity must not be null,
        // since its getters run unchecked.
        if (null == dbEntity) dbEntity = new SleepAndFoodSavingList();
        dbEntity.setId(entity.getId());
        dbEntity.setListStyle(entity.getListStyle());
        dbEntity.setDataName(entity.getDataName());
        dbEntity.setDataValuePerUnit(entity.getDataValuePerUnit());
        dbEntity.setDataPickTimes(entity.getDataPickTimes());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }
}
