/*
 * Declares conversion in both directions between a domain type and its database row type.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

public interface EntityMapper<TEntity, TDbEntity> {
    TEntity fromDbEntity(TDbEntity dbEntity);

    TDbEntity toDbEntity(TEntity entity);

    TDbEntity toDbEntity(TEntity entity, TDbEntity dbEntity);
}
