/*
 * Maps SleepLog objects to rows of the SLEEP_LOG table for the greenDAO AbstractDao base class,
 * which calls bindValues to write and readKey or readEntity to read. All of these share one column
 * order, the order of Properties and createTable: ordinal n is cursor column offset + n and
 * statement parameter n + 1. Dates are stored as epoch milliseconds in INTEGER columns. A null
 * field is written as NULL and reads back as null.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SLEEP_LOG.
 */
public class SleepLogDao extends AbstractDao<SleepLog, Long> {

    public static final String TABLENAME = "SLEEP_LOG";

    /**
     * Properties of entity SleepLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property carries the key flag. Its column _id is INTEGER PRIMARY KEY, so
         * SQLite assigns the row id when the column is left unbound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property SleepTime = new Property(2, Long.class, "sleepTime", false, "SLEEP_TIME");
        public final static Property StartTime = new Property(3, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property Lastsynctime = new Property(4, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SleepLogDao(DaoConfig config) {
        super(config);
    }
    
    public SleepLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SLEEP_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'SLEEP_TIME' INTEGER," + // 2: sleepTime
                "'START_TIME' INTEGER," + // 3: startTime
                "'LASTSYNCTIME' INTEGER);"); // 4: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLEEP_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SleepLog entity) {
        // The statement is reused across entities. Without this clear, a field that is null now
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Leaving the id unbound inserts NULL into the primary key, which makes SQLite choose a
        // new row id; a set id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindLong(2, calendar.getTime());
        }
 
        Long sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindLong(3, sleepTime);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime.getTime());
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
    public SleepLog readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + 0 to offset + 4. A cursor whose SLEEP_LOG columns come
        // after other columns still maps correctly when given that start as the offset.
        SleepLog entity = new SleepLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sleepTime
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // startTime
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepLog entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor form. Every field
        // is overwritten, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setSleepTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLastsynctime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SleepLog entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete by
        // key reaches the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SleepLog entity) {
        // A null entity yields a null key instead of an exception, and so does an entity that was
        // never inserted.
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
