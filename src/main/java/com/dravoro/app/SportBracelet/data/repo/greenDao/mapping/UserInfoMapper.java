/*
 * Converts a user profile between its stored form, UserInfo, and the app model, UserProfile,
 * copying the same fifteen fields in each direction. Some fields have different names on the two
 * sides: sex pairs with gender, lastsynctime with modifyDate, PersionHeight and PersionWeight with
 * height and weight, and volumeUnit with waterUnit.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.repo.greenDao.UserInfo;

public class UserInfoMapper implements EntityMapper<UserProfile, UserInfo> {

    @Override
    public UserProfile fromDbEntity(UserInfo dbEntity) {
        // A null stored row maps to a null model, so callers can pass a lookup result straight
        // through.
        if (dbEntity == null) return null;

        UserProfile entity = new UserProfile();
        entity.setId(dbEntity.getId());
        entity.setAccount(dbEntity.getAccount());
        entity.setName(dbEntity.getName());
        entity.setBirthday(dbEntity.getBirthday());
        entity.setGender(dbEntity.getSex());
        entity.setRegisterDate(dbEntity.getRegisterdate());
        entity.setModifyDate(dbEntity.getLastsynctime());
        entity.setHeight(dbEntity.getPersionHeight());
        entity.setWeight(dbEntity.getPersionWeight());
        entity.setLengthUnit(dbEntity.getLengthUnit());
        entity.setWeightUnit(dbEntity.getWeightUnit());
        entity.setWaterUnit(dbEntity.getVolumeUnit());
        entity.setFoodLocal(dbEntity.getFoodLocal());
        entity.setCountry(dbEntity.getCountry());
        entity.setTimeZone(dbEntity.getTimeZone());
        return entity;
    }

    @Override
    public UserInfo toDbEntity(UserProfile entity) {
        // Passes no target, so the two-argument overload allocates a fresh UserInfo.
        return toDbEntity(entity, null);
    }

    @Override
    public UserInfo toDbEntity(UserProfile entity, UserInfo dbEntity) {
        // When a target row is given, it is updated in place and returned, and every mapped field
        // is overwritten, including id. entity itself is dereferenced without a check, so it must
        // be non-null.
        if (dbEntity == null) {
            dbEntity = new UserInfo();
        }

        dbEntity.setId(entity.getId());
        dbEntity.setAccount(entity.getAccount());
        dbEntity.setName(entity.getName());
        dbEntity.setBirthday(entity.getBirthday());
        dbEntity.setRegisterdate(entity.getRegisterDate());
        dbEntity.setSex(entity.getGender());
        dbEntity.setLastsynctime(entity.getModifyDate());
        dbEntity.setPersionHeight(entity.getHeight());
        dbEntity.setPersionWeight(entity.getWeight());
        dbEntity.setLengthUnit(entity.getLengthUnit());
        dbEntity.setWeightUnit(entity.getWeightUnit());
        dbEntity.setVolumeUnit(entity.getWaterUnit());
        dbEntity.setFoodLocal(entity.getFoodLocal());
        dbEntity.setCountry(entity.getCountry());
        dbEntity.setTimeZone(entity.getTimeZone());
        return dbEntity;
    }
}
