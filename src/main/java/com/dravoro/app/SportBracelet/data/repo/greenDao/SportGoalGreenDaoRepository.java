/*
 * Keeps the goal settings as one GoalEntity row. getEntity reads the first stored SportGoal
 * through the inherited dao and mapper, or creates defaults with GoalEntity.create and stores them
 * first, so callers always receive an entity.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SportGoalMapper;

import java.util.List;

/**
 * The one stored row of the goals.
 */
public class SportGoalGreenDaoRepository extends GreenDaoRepository<GoalEntity, SportGoal> {

    SportGoalGreenDaoRepository(SportGoalDao dao) {
        super(dao, new SportGoalMapper());
    }

    /** The stored row; one with default values is stored first when there is none. */
    public GoalEntity getEntity() {
        List<SportGoal> rows = dao.queryBuilder().limit(1).list();
        if (rows.isEmpty()) {
            GoalEntity entity = GoalEntity.create();
            // Saving first gives the new entity its row id, so a later save replaces this row
            // instead of adding a second one.
            save(entity);
            return entity;
        }
        return mapper.fromDbEntity(rows.get(0));
    }

    public void save(GoalEntity entity) {
        // insertOrReplace overwrites any row with the same key, and the returned row id is written
        // back onto the entity.
        entity.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(entity))));
    }
}
