/*
 * Maps SleepStatistic objects to rows of SLEEP_STATISTIC for the greenDAO AbstractDao base class.
 * bindValues fills an insert or update statement, and readKey and the two readEntity forms rebuild
 * objects from a cursor. Properties, createTable, the bind indexes and the cursor offsets all
 * follow one column order, so ordinal n is parameter n + 1 and column offset + n. The Date fields
 * travel as epoch milliseconds, the Integer fields as INTEGER columns, and any null field as NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SLEEP_STATISTIC.
 */
public class SleepStatisticDao extends AbstractDao<SleepStatistic, Long> {

    public static final String TABLENAME = "SLEEP_STATISTIC";

    /**
     * Properties of entity SleepStatistic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only key property. Because _id is INTEGER PRIMARY KEY, an insert that leaves
         * it unbound gets a row id from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TimeStyle = new Property(1, Integer.class, "timeStyle", false, "TIME_STYLE");
        public final static Property Calendar = new Property(2, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property SleepTime = new Property(3, Integer.class, "sleepTime", false, "SLEEP_TIME");
        public final static Property Lastsynctime = new Property(4, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SleepStatisticDao(DaoConfig config) {
        super(config);
    }
    
    public SleepStatisticDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no SQL error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SLEEP_STATISTIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TIME_STYLE' INTEGER," + // 1: timeStyle
                "'CALENDAR' INTEGER," + // 2: calendar
                "'SLEEP_TIME' INTEGER," + // 3: sleepTime
                "'LASTSYNCTIME' INTEGER);"); // 4: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLEEP_STATISTIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SleepStatistic entity) {
        // Needed because the statement is reused: a null field must become NULL rather than
        // inherit the previous entity's binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer timeStyle = entity.getTimeStyle();
        if (timeStyle != null) {
            // The Integer widens to long here; a stored 2 reads back through getInt as 2.
            stmt.bindLong(2, timeStyle);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            // Stored as getTime(), so the column holds milliseconds since the epoch and reads back
            // as an equal Date.
            stmt.bindLong(3, calendar.getTime());
        }
 
        Integer sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindLong(4, sleepTime);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(5, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SleepStatistic readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 4. Passing the start of the SLEEP_STATISTIC
        // columns lets this work on a cursor that has other columns first.
        SleepStatistic entity = new SleepStatistic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // timeStyle
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // calendar
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sleepTime
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepStatistic entity, int offset) {
        // Overwrites every field of the given instance with the row's values, in the same order as
        // the constructor form. Each NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeStyle(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCalendar(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setSleepTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastsynctime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SleepStatistic entity, long rowId) {
        // Puts the row id SQLite assigned into the entity, so later calls by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SleepStatistic entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
