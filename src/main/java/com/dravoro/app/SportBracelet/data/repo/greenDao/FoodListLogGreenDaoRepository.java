/*
 * Serves the food catalogue over FoodListLogDao and converts rows to FoodItem with
 * FoodListLogMapper. It offers a name search, an exact-name lookup, a favourites list sorted by
 * name and a most-used list. The favourite flag and the use count are changed by loading every row
 * with the exact name, editing them and updating them in one transaction.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.FoodListLogMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of foods, shipped with the app, with the user's favourites and use counts.
 */
public class FoodListLogGreenDaoRepository extends GreenDaoRepository<FoodItem, FoodListLog> {

    FoodListLogGreenDaoRepository(FoodListLogDao dao) {
        super(dao, new FoodListLogMapper());
    }

    /** The foods whose name contains the text. */
    public List<FoodItem> getFood(String text) {
        // The text is wrapped in % for LIKE, so an empty string matches every food, and any % or _
        // inside the text acts as a wildcard. Results are sorted by name.
        return fromDbEntities(dao.queryBuilder().where(FoodListLogDao.Properties.FoodName.like("%" + text + "%"))
                .orderAsc(FoodListLogDao.Properties.FoodName).list());
    }

    /** The foods named exactly so. */
    public List<FoodItem> getFoodExactly(String name) {
        return fromDbEntities(dao.queryBuilder().where(FoodListLogDao.Properties.FoodName.eq(name)).list());
    }

    public void setFoodIsFavorite(String name, boolean favorite) {
        // Every row with this exact name changes, duplicates included. If there is no such row, an
        // empty list is updated and nothing changes.
        List<FoodListLog> rows = dao.queryBuilder().where(FoodListLogDao.Properties.FoodName.eq(name)).list();
        for (FoodListLog row : rows) {
            row.setIsFavorite(Boolean.valueOf(favorite));
        }
        dao.updateInTx(rows);
    }

    /** Counts one more use of the food. */
    public void addFoodOfCommon(String name) {
        List<FoodListLog> rows = dao.queryBuilder().where(FoodListLogDao.Properties.FoodName.eq(name)).list();
        for (FoodListLog row : rows) {
            // A NULL count counts as 0. For example, null becomes 1 and 4 becomes 5.
            int times = row.getUsingTimes() == null ? 0 : row.getUsingTimes().intValue();
            row.setUsingTimes(Integer.valueOf(times + 1));
        }
        dao.updateInTx(rows);
    }

    /** The foods used at least once, most used first. */
    public List<FoodItem> getCommonList() {
        // Rows with a NULL count are left out, since NULL > 0 is not true in SQL. The most used
        // come first.
        return fromDbEntities(dao.queryBuilder().where(FoodListLogDao.Properties.UsingTimes.gt(Integer.valueOf(0)))
                .orderDesc(FoodListLogDao.Properties.UsingTimes).list());
    }

    public List<FoodItem> getFavorite() {
        return fromDbEntities(dao.queryBuilder().where(FoodListLogDao.Properties.IsFavorite.eq(Boolean.TRUE))
                .orderAsc(FoodListLogDao.Properties.FoodName).list());
    }

    public FoodItem getById(long id) {
        return load(id);
    }

    public void save(FoodItem item) {
        // insertOrReplace overwrites the row with the same id, or inserts a new one when the id is
        // null. The returned row id is written back to the item.
        item.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(item))));
    }

    public void saveAll(List<FoodItem> items) {
        List<FoodListLog> rows = new ArrayList<FoodListLog>();
        for (FoodItem item : items) {
            rows.add(mapper.toDbEntity(item));
        }
        // All rows are written in one transaction, each replacing any stored row with the same id.
        dao.insertOrReplaceInTx(rows);
    }
}
