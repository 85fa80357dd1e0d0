/*
 * greenDAO DAO that maps AlarmClockLog objects to the ALARM_CLOCK_LOG table. The ordinals in
 * Properties, the column list in createTable, the 1-based parameters in bindValues and the
 * offset-based cursor reads in readEntity must all follow the same seven-column order, so a schema
 * change touches all four. Dates are stored as epoch milliseconds and the Boolean as 0 or 1. The
 * _id column is the key, and updateKeyAfterInsert copies the assigned row id back into the entity.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ALARM_CLOCK_LOG.
 */
public class AlarmClockLogDao extends AbstractDao<AlarmClockLog, Long> {

    public static final String TABLENAME = "ALARM_CLOCK_LOG";

    /**
     * Properties of entity AlarmClockLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the cursor ordinal, and "true" marks the primary key. The last
         * argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlarmTime = new Property(1, java.util.Date.class, "alarmTime", false, "ALARM_TIME");
        public final static Property DayOfWeek = new Property(2, Integer.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property Calendar = new Property(3, Integer.class, "calendar", false, "CALENDAR");
        public final static Property AlarmState = new Property(4, Integer.class, "alarmState", false, "ALARM_STATE");
        /**
         * Declared as Boolean, although the column itself is an INTEGER.
         */
        public final static Property IsRepeat = new Property(5, Boolean.class, "isRepeat", false, "IS_REPEAT");
        public final static Property Lastsynctime = new Property(6, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public AlarmClockLogDao(DaoConfig config) {
        super(config);
    }
    
    public AlarmClockLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists false gives "CREATE TABLE 'ALARM_CLOCK_LOG' (...)", which fails
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite has no boolean type, so IS_REPEAT is an INTEGER holding 0 or 1. _id aliases the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "'ALARM_CLOCK_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ALARM_TIME' INTEGER," + // 1: alarmTime
                "'DAY_OF_WEEK' INTEGER," + // 2: dayOfWeek
                "'CALENDAR' INTEGER," + // 3: calendar
                "'ALARM_STATE' INTEGER," + // 4: alarmState
                "'IS_REPEAT' INTEGER," + // 5: isRepeat
                "'LASTSYNCTIME' INTEGER);"); // 6: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALARM_CLOCK_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmClockLog entity) {
        // Null fields are skipped below. Clearing first turns those skipped parameters into NULL
        // rather than values left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite picks the next rowid on insert.
            stmt.bindLong(1, id);
        }
 
        java.util.Date alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            // The Date is bound as epoch milliseconds.
            stmt.bindLong(2, alarmTime.getTime());
        }
 
        Integer dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindLong(3, dayOfWeek);
        }
 
        Integer calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindLong(4, calendar);
        }
 
        Integer alarmState = entity.getAlarmState();
        if (alarmState != null) {
            stmt.bindLong(5, alarmState);
        }
 
        Boolean isRepeat = entity.getIsRepeat();
        if (isRepeat != null) {
            // true is bound as 1 and false as 0. Null is skipped and so stored as NULL.
            stmt.bindLong(6, isRepeat ? 1l: 0l);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(7, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AlarmClockLog readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null field. IS_REPEAT is read as a short, and any non-zero value
        // becomes true.
        AlarmClockLog entity = new AlarmClockLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // alarmTime
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // dayOfWeek
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // calendar
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // alarmState
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isRepeat
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmClockLog entity, int offset) {
        // Refreshes an existing instance field by field, following the same column order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmTime(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setDayOfWeek(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCalendar(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAlarmState(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsRepeat(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLastsynctime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlarmClockLog entity, long rowId) {
        // Writes the SQLite-assigned key back, so later updates and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AlarmClockLog entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows stored alarms to be updated in place.
        return true;
    }
    
}
