/*
 * Base of the greenDao stores. It holds one DAO with Long keys and an EntityMapper, converts rows
 * to models, and selects or deletes the rows whose date column falls on a given calendar day.
 * Subclasses use the protected dao and mapper directly for their own queries and writes.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.EntityMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

/**
 * What every store does: converting rows through its mapper and selecting the rows of one day.
 */
abstract class GreenDaoRepository<TEntity, TDbEntity> {
    protected final AbstractDao<TDbEntity, Long> dao;
    protected final EntityMapper<TEntity, TDbEntity> mapper;

    GreenDaoRepository(AbstractDao<TDbEntity, Long> dao, EntityMapper<TEntity, TDbEntity> mapper) {
        this.dao = dao;
        this.mapper = mapper;
    }

    /**
     * Keeps the order of the rows; an empty input gives an empty list.
     */
    protected List<TEntity> fromDbEntities(List<TDbEntity> rows) {
        List<TEntity> entities = new ArrayList<TEntity>();
        for (TDbEntity row : rows) {
            entities.add(mapper.fromDbEntity(row));
        }
        return entities;
    }

    protected TEntity load(long id) {
        return mapper.fromDbEntity(dao.load(Long.valueOf(id)));
    }

    /** The rows whose date column lies in the day of the given time, oldest first. */
    protected List<TDbEntity> loadDay(Property dateProperty, Date day) {
        // Sorted by the date column with ties broken by primary key, so records with equal times
        // come back in key order.
        return dao.queryBuilder().where(inDay(dateProperty, day))
                .orderAsc(dateProperty, dao.getPkProperty()).list();
    }

    protected void deleteDay(Property dateProperty, Date day) {
        // Deletes exactly the rows loadDay returns, in one transaction.
        dao.deleteInTx(loadDay(dateProperty, day));
    }

    protected static WhereCondition inDay(Property dateProperty, Date day) {
        // Calendar.getInstance uses the default time zone and locale, so day boundaries follow the
        // device's local time.
        Calendar start = Calendar.getInstance();
        start.setTime(day);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // For example, a time of 14:30 gives a start of 00:00:00.000 and an end of 23:59:59.999 on
        // the same day. between is inclusive, so the next midnight falls outside.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 1);
        end.add(Calendar.MILLISECOND, -1);
        return dateProperty.between(start.getTime(), end.getTime());
    }
}
