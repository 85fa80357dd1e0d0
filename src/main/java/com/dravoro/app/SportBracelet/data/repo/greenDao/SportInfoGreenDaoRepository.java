/*
 * Reads and writes the band's counts through SportInfoDao, converting rows to DailySportsStatus
 * with SportInfoMapper. getSportInfo picks one row by style and time window; getDailySportInfo and
 * initInfoIfnoDataOf build on it for whole days. add always inserts a new row while save
 * overwrites the row with the same id.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SportInfoMapper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * The band's counts: a row per hour (time style 1), day (2) or month (3), and the one live row
 * (time style 10).
 */
public class SportInfoGreenDaoRepository extends GreenDaoRepository<DailySportsStatus, SportInfo> {

    public static final int HOUR = 1;
    public static final int DAY = 2;
    public static final int MONTH = 3;
    public static final int REAL_TIME = 10;

    SportInfoGreenDaoRepository(SportInfoDao dao) {
        super(dao, new SportInfoMapper());
    }

    /**
     * The row of the given style for the hour, day or month holding the time, or null. The band's
     * hourly rows carry the day at 00:00, the hour as number and no style.
     */
    public DailySportsStatus getSportInfo(int timeStyle, Calendar time) {
        QueryBuilder<SportInfo> query = dao.queryBuilder();
        // Conditions from where and whereOr are joined by AND: inDay on Calendar, Number equal to
        // the hour, and Timestyle 1 or NULL. A time of 14:30 looks for number 14.
        if (timeStyle == HOUR) {
            query.where(inDay(SportInfoDao.Properties.Calendar, time.getTime()),
                    SportInfoDao.Properties.Number.eq(Integer.valueOf(time.get(Calendar.HOUR_OF_DAY))));
            query.whereOr(SportInfoDao.Properties.Timestyle.eq(Integer.valueOf(HOUR)),
                    SportInfoDao.Properties.Timestyle.isNull());
        } else {
            // The caller's Calendar is cloned so it is not changed; the window starts at
            // 00:00:00.000 of that day, or of the 1st of the month for MONTH.
            Calendar start = (Calendar) time.clone();
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (timeStyle == MONTH) {
                start.set(Calendar.DAY_OF_MONTH, 1);
            }
            Calendar end = (Calendar) start.clone();
            // The end is one day or month later minus 1 ms because between includes both ends: a
            // time on day 17 gives day 1 00:00:00.000 to the last day 23:59:59.999 for MONTH. Any
            // style other than HOUR and MONTH gets the one-day window.
            end.add(timeStyle == MONTH ? Calendar.MONTH : Calendar.DATE, 1);
            end.add(Calendar.MILLISECOND, -1);
            query.where(SportInfoDao.Properties.Timestyle.eq(Integer.valueOf(timeStyle)),
                    SportInfoDao.Properties.Calendar.between(start.getTime(), end.getTime()));
        }
        // The earliest matching row wins; others in the window are ignored.
        List<SportInfo> rows = query.orderAsc(SportInfoDao.Properties.Calendar).limit(1).list();
        return rows.isEmpty() ? null : mapper.fromDbEntity(rows.get(0));
    }

    /** The day's row, or null. */
    public DailySportsStatus getDailySportInfo(Date day) {
        // Calendar.getInstance uses the default time zone, so the day is the local one.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        return getSportInfo(DAY, calendar);
    }

    /** The live row, or null before the band has sent one. */
    public DailySportsStatus getRealTimeInfo() {
        List<SportInfo> rows = dao.queryBuilder()
                .where(SportInfoDao.Properties.Timestyle.eq(Integer.valueOf(REAL_TIME))).limit(1).list();
        return rows.isEmpty() ? null : mapper.fromDbEntity(rows.get(0));
    }

    /** Stores an empty row for the day unless it has one. */
    public void initInfoIfnoDataOf(Date day) {
        if (getDailySportInfo(day) != null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // Midnight is stored so the row sits at the very start of the window getSportInfo searches
        // for DAY.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        DailySportsStatus info = new DailySportsStatus(null);
        info.setDate(calendar.getTime());
        info.setTimeStyle(Integer.valueOf(DAY));
        info.setSteps(Long.valueOf(0L));
        info.setDistance(Integer.valueOf(0));
        info.setCalories(Integer.valueOf(0));
        info.setActive(Long.valueOf(0L));
        info.setFloor(Integer.valueOf(0));
        info.setModifyDate(calendar.getTime());
        add(info);
    }

    public void add(DailySportsStatus info) {
        // insert always adds a row, unlike save's insertOrReplace which overwrites one with the
        // same id; the returned row id is set on info.
        info.setId(Long.valueOf(dao.insert(mapper.toDbEntity(info))));
    }

    public void save(DailySportsStatus info) {
        info.setId(Long.valueOf(dao.insertOrReplace(mapper.toDbEntity(info))));
    }
}
