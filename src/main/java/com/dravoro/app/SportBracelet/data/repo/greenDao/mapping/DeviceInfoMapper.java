/*
 * Copies bracelet settings in both directions between the domain BraceletInfo and the stored
 * DeviceInfo; field names match except modifyDate, which is stored as lastsynctime. The
 * two-argument toDbEntity can refresh an existing row instead of making a new one.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.BraceletInfo;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DeviceInfo;

public class DeviceInfoMapper implements EntityMapper<BraceletInfo, DeviceInfo> {
    @Override
    public BraceletInfo fromDbEntity(DeviceInfo dbEntity) {
        // A null row gives null, not a default BraceletInfo.
        if (dbEntity == null) {
            return null;
        }
        BraceletInfo braceletInfo = new BraceletInfo();
        braceletInfo.setId(dbEntity.getId());
        braceletInfo.setClockDisplay(dbEntity.getClockDisplay());
        braceletInfo.setMainGoal(dbEntity.getMainGoal());
        braceletInfo.setStatsDisplay(dbEntity.getStatsDisplay());
        braceletInfo.setWristPlacement(dbEntity.getWristPlacement());
        braceletInfo.setSyncDate(dbEntity.getSyncDate());
        braceletInfo.setModifyDate(dbEntity.getLastsynctime());
        return braceletInfo;
    }

    @Override
    public DeviceInfo toDbEntity(BraceletInfo entity) {
        // Null here makes the overload below allocate a new DeviceInfo.
        return toDbEntity(entity, null);
    }

    @Override
    public DeviceInfo toDbEntity(BraceletInfo entity, DeviceInfo dbEntity) {
        // A given row stays the same Java object, but its id is still replaced by the entity's id,
        // along with every other mapped field.
        if (dbEntity == null) {
            dbEntity = new DeviceInfo();
        }
        dbEntity.setId(entity.getId());
        dbEntity.setClockDisplay(entity.getClockDisplay());
        dbEntity.setMainGoal(entity.getMainGoal());
        dbEntity.setStatsDisplay(entity.getStatsDisplay());
        dbEntity.setWristPlacement(entity.getWristPlacement());
        dbEntity.setSyncDate(entity.getSyncDate());
        dbEntity.setLastsynctime(entity.getModifyDate());
        return dbEntity;
    }

}
