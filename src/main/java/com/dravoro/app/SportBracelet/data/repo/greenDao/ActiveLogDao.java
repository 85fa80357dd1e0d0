/*
 * greenDAO DAO that maps ActiveLog objects to the ACTIVE_LOG table. Column order is the invariant
 * everything depends on. Properties gives each column its ordinal, createTable declares the
 * columns in that order, bindValues fills 1-based statement parameters in that order, and
 * readEntity reads 0-based cursor positions from an offset in that order. Adding or reordering a
 * column therefore means changing all four together. The key is the SQLite _id column, and
 * updateKeyAfterInsert copies a new row id back into the entity.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ACTIVE_LOG.
 */
public class ActiveLogDao extends AbstractDao<ActiveLog, Long> {

    public static final String TABLENAME = "ACTIVE_LOG";

    /**
     * Properties of entity ActiveLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads, and "true" marks the
         * primary key. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property StartTime = new Property(2, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property ActiveTime = new Property(3, Long.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property SportName = new Property(4, String.class, "sportName", false, "SPORT_NAME");
        public final static Property CaloriePerUnit = new Property(5, Integer.class, "caloriePerUnit", false, "CALORIE_PER_UNIT");
        public final static Property Lastsynctime = new Property(6, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public ActiveLogDao(DaoConfig config) {
        super(config);
    }
    
    public ActiveLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes "CREATE TABLE IF NOT EXISTS 'ACTIVE_LOG'
        // (...)", so calling it on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates are stored as INTEGER epoch milliseconds. As an INTEGER PRIMARY KEY, _id is an
        // alias of SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'ACTIVE_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'START_TIME' INTEGER," + // 2: startTime
                "'ACTIVE_TIME' INTEGER," + // 3: activeTime
                "'SPORT_NAME' TEXT," + // 4: sportName
                "'CALORIE_PER_UNIT' INTEGER," + // 5: caloriePerUnit
                "'LASTSYNCTIME' INTEGER);"); // 6: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTIVE_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActiveLog entity) {
        // The statement is reused for each entity, and null fields below are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL instead of a value left over
        // from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound inserts NULL into the INTEGER PRIMARY KEY, so SQLite assigns
            // the next rowid.
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            // For example, a Date of 1970-01-02 00:00 UTC is bound as 86400000.
            stmt.bindLong(2, calendar.getTime());
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime.getTime());
        }
 
        Long activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindLong(4, activeTime);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            stmt.bindString(5, sportName);
        }
 
        Integer caloriePerUnit = entity.getCaloriePerUnit();
        if (caloriePerUnit != null) {
            // The Integer is widened to long, because SQLite has a single integer binding.
            stmt.bindLong(6, caloriePerUnit);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(7, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, which lets its columns sit
        // after others in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActiveLog readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field rather than 0 or the epoch, and timestamp columns
        // are wrapped back into Date objects.
        ActiveLog entity = new ActiveLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // activeTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sportName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // caloriePerUnit
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActiveLog entity, int offset) {
        // Overwrites every field of an existing instance, so an entity can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setActiveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSportName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCaloriePerUnit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLastsynctime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActiveLog entity, long rowId) {
        // rowId is the key SQLite assigned. Writing it back lets a later update or delete find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActiveLog entity) {
        // A null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Permits updates of stored rows, not only inserts and deletes.
        return true;
    }
    
}
