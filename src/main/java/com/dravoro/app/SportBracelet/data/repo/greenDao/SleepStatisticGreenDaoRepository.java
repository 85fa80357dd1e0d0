/*
 * Keeps server sleep totals keyed by time style and period. getLogList and addAll both build their
 * filter with period, which maps a time to its day or to its whole calendar month. addAll leaves
 * each style and period holding only the newest entry by deleting matching rows before each
 * insert.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import com.dravoro.app.SportBracelet.data.model.SleepStatisticEntry;
import com.dravoro.app.SportBracelet.data.repo.greenDao.mapping.SleepStatisticMapper;

import java.util.Calendar;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

/**
 * The sleep time per day (time style 1) and per month (time style 2), as the server computed it.
 */
public class SleepStatisticGreenDaoRepository extends GreenDaoRepository<SleepStatisticEntry, SleepStatistic> {

    public static final int DAY = 1;
    public static final int MONTH = 2;

    SleepStatisticGreenDaoRepository(SleepStatisticDao dao) {
        super(dao, new SleepStatisticMapper());
    }

    /** The entry of the given style for the day or month holding the time. */
    public List<SleepStatisticEntry> getLogList(Calendar time, int timeStyle) {
        return fromDbEntities(dao.queryBuilder()
                .where(SleepStatisticDao.Properties.TimeStyle.eq(Integer.valueOf(timeStyle)), period(time, timeStyle))
                .orderAsc(SleepStatisticDao.Properties.Calendar).list());
    }

    /** Stores the entries, each replacing a stored one of the same style and period. */
    public void addAll(List<SleepStatisticEntry> entries) {
        for (SleepStatisticEntry entry : entries) {
            Calendar time = Calendar.getInstance();
            // A null calendar fails here, so every entry needs one.
            time.setTime(entry.getCalendar());
            // A null style is handled as DAY when choosing which stored rows to delete.
            int timeStyle = entry.getTimeStyle() == null ? DAY : entry.getTimeStyle().intValue();
            dao.deleteInTx(dao.queryBuilder()
                    .where(SleepStatisticDao.Properties.TimeStyle.eq(Integer.valueOf(timeStyle)), period(time, timeStyle))
                    .list());
            entry.setId(Long.valueOf(dao.insert(mapper.toDbEntity(entry))));
        }
    }

    private static WhereCondition period(Calendar time, int timeStyle) {
        // Any style other than MONTH, including unknown values, falls back to the day range.
        if (timeStyle != MONTH) {
            return inDay(SleepStatisticDao.Properties.Calendar, time.getTime());
        }
        // Cloning leaves the caller's Calendar unchanged.
        Calendar start = (Calendar) time.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        // Ending one millisecond before the next month keeps the inclusive between from reaching
        // into the next month. For example, a time on the 17th at 14:30 gives a range from the 1st
        // at 00:00:00.000 to the last day at 23:59:59.999.
        end.add(Calendar.MILLISECOND, -1);
        return SleepStatisticDao.Properties.Calendar.between(start.getTime(), end.getTime());
    }
}
