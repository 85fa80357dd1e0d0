/*
 * Converts whole lists between domain objects and database rows by applying the single-object
 * conversions of EntityMapper to each element, leaving those conversions to subclasses.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao.mapping;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEntityMapper implements EntityMapper{
    /**
     * The output keeps the input's order and size, so an empty list gives an empty list.
     */
    public List fromDbEntities(List dbEntities) {
        List entities = new ArrayList();

        for (Object o : dbEntities) {
            Object entity = fromDbEntity(o);
            entities.add(entity);
        }

        return entities;
    }

    public List toDbEntitites(List entities) {
        List dbEntitites = new ArrayList();

        for (Object o : entities) {
            Object dbEntitiy = toDbEntity(o);
            dbEntitites.add(dbEntitiy);
        }
        return dbEntitites;
    }
}
