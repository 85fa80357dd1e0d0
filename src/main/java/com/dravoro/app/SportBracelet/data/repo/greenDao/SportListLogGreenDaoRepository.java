/*
 * Queries and updates sports in SPORT_LIST_LOG through SportListLogDao, returning them as
 * ActiveItem through SportListLogMapper. Rows are matched by name; the update methods load the
 * matching rows, change them in memory and write them all back with updateInTx.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SportListLogMapper;

import java.util.List;

/**
 * The catalogue of sports, shipped with the app, with the user's favourites and use counts.
 */
public class SportListLogGreenDaoRepository extends GreenDaoRepository<ActiveItem, SportListLog> {

    SportListLogGreenDaoRepository(SportListLogDao dao) {
        super(dao, new SportListLogMapper());
    }

    /** The sports whose name contains the text. */
    public List<ActiveItem> getSport(String text) {
        // The text is wrapped in % so it matches anywhere in the name; results are sorted by name.
        return fromDbEntities(dao.queryBuilder().where(SportListLogDao.Properties.SportName.like("%" + text + "%"))
                .orderAsc(SportListLogDao.Properties.SportName).list());
    }

    /** The sports named exactly so. */
    public List<ActiveItem> getSportExactly(String name) {
        return fromDbEntities(dao.queryBuilder().where(SportListLogDao.Properties.SportName.eq(name)).list());
    }

    public void setSportIsFavorite(String name, boolean favorite) {
        List<SportListLog> rows = dao.queryBuilder().where(SportListLogDao.Properties.SportName.eq(name)).list();
        // Every row with the name is changed, and none are when no row has it.
        for (SportListLog row : rows) {
            row.setIsFavorite(Boolean.valueOf(favorite));
        }
        dao.updateInTx(rows);
    }

    /** Counts one more use of the sport. */
    public void addSportOfCommon(String name) {
        List<SportListLog> rows = dao.queryBuilder().where(SportListLogDao.Properties.SportName.eq(name)).list();
        for (SportListLog row : rows) {
            // A null count is taken as 0, so it becomes 1; a count of 4 becomes 5.
            int times = row.getUsingTimes() == null ? 0 : row.getUsingTimes().intValue();
            row.setUsingTimes(Integer.valueOf(times + 1));
        }
        dao.updateInTx(rows);
    }

    /** The sports used at least once, most used first. */
    public List<ActiveItem> getCommonList() {
        // gt 0 also drops rows whose count is NULL; the most used come first.
        return fromDbEntities(dao.queryBuilder().where(SportListLogDao.Properties.UsingTimes.gt(Integer.valueOf(0)))
                .orderDesc(SportListLogDao.Properties.UsingTimes).list());
    }

    public List<ActiveItem> getFavorite() {
        // Rows whose flag is false or NULL are left out.
        return fromDbEntities(dao.queryBuilder().where(SportListLogDao.Properties.IsFavorite.eq(Boolean.TRUE))
                .orderAsc(SportListLogDao.Properties.SportName).list());
    }
}
