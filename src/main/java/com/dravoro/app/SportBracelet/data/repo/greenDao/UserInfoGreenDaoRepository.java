/*
 * Keeps one user profile in the USER_INFO table, converting between UserProfile and the stored
 * UserInfo through UserInfoMapper.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.UserInfoMapper;

import java.util.List;

/**
 * The one stored user profile.
 */
public class UserInfoGreenDaoRepository extends GreenDaoRepository<UserProfile, UserInfo> {

    UserInfoGreenDaoRepository(UserInfoDao dao) {
        super(dao, new UserInfoMapper());
    }

    /** The stored profile; a default one is stored first when there is none. */
    public UserProfile getEntity() {
        // Only the first row is read; with an empty table a UserProfile.create() profile is
        // inserted, so the caller gets a stored profile with its new id set.
        List<UserInfo> rows = dao.queryBuilder().limit(1).list();
        if (rows.isEmpty()) {
            UserProfile profile = UserProfile.create();
            add(profile);
            return profile;
        }
        return mapper.fromDbEntity(rows.get(0));
    }

    public void add(UserProfile profile) {
        profile.setId(Long.valueOf(dao.insert(mapper.toDbEntity(profile))));
    }

    public void save(UserProfile profile) {
        // insertOrReplace overwrites the row with the same id, or adds one when there is none, and
        // the resulting row id is written back to the profile.
        profile.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(profile))));
    }
}
