/*
 * Keeps exactly one fitness-plan row and converts it between the FitnessPlan2 model and the
 * FitnessPlan row with FitnessPlanMapper. getEntity reads the first row; if the table is empty it
 * stores a default plan first, so callers always get a plan. save writes a plan back with
 * insertOrReplace.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.FitnessPlan2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.FitnessPlanMapper;

import java.util.List;

/**
 * The one stored row of the weight plan.
 */
public class FitnessPlanGreenDaoRepository extends GreenDaoRepository<FitnessPlan2, FitnessPlan> {

    FitnessPlanGreenDaoRepository(FitnessPlanDao dao) {
        super(dao, new FitnessPlanMapper());
    }

    /** The stored row; one with default values is stored first when there is none. */
    public FitnessPlan2 getEntity() {
        List<FitnessPlan> rows = dao.queryBuilder().limit(1).list();
        if (rows.isEmpty()) {
            FitnessPlan2 entity = FitnessPlan2.create();
            save(entity);
            return entity;
        }
        return mapper.fromDbEntity(rows.get(0));
    }

    public void save(FitnessPlan2 entity) {
        // insertOrReplace returns the row id. Writing it back means a plan created in getEntity
        // then refers to its stored row, and a later save replaces that row instead of adding a
        // second one.
        entity.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(entity))));
    }
}
