/*
 * Maps DeviceInfo objects to and from the DEVICE_INFO table for the greenDAO base class. The
 * static createTable and dropTable hold the table's DDL and are called from DaoMaster. bindValues,
 * readEntity and readKey convert between entity fields and SQL columns by fixed position. The
 * ordinals in Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets
 * must all agree, so adding or moving a column means changing all four together.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DEVICE_INFO.
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position and its cursor offset, the flag after the
         * field name marks the primary key, and the last argument is the SQL column name used by
         * QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClockDisplay = new Property(1, Integer.class, "clockDisplay", false, "CLOCK_DISPLAY");
        public final static Property MainGoal = new Property(2, String.class, "mainGoal", false, "MAIN_GOAL");
        public final static Property StatsDisplay = new Property(3, Integer.class, "statsDisplay", false, "STATS_DISPLAY");
        public final static Property WristPlacement = new Property(4, String.class, "wristPlacement", false, "WRIST_PLACEMENT");
        public final static Property SyncDate = new Property(5, java.util.Date.class, "syncDate", false, "SYNC_DATE");
        public final static Property Lastsynctime = new Property(6, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so that loaded
     * entities go into its cache.
     */
    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so an insert with a
        // null id lets SQLite choose the next number; both Date columns are INTEGER because they
        // hold milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'DEVICE_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CLOCK_DISPLAY' INTEGER," + // 1: clockDisplay
                "'MAIN_GOAL' TEXT," + // 2: mainGoal
                "'STATS_DISPLAY' INTEGER," + // 3: statsDisplay
                "'WRIST_PLACEMENT' TEXT," + // 4: wristPlacement
                "'SYNC_DATE' INTEGER," + // 5: syncDate
                "'LASTSYNCTIME' INTEGER);"); // 6: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEVICE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // The statement is reused across inserts, so old bindings are cleared first; any field
        // left unbound below is then written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id at ordinal 0 binds at
            // 1, and lastsynctime at ordinal 6 binds at 7.
            stmt.bindLong(1, id);
        }
 
        Integer clockDisplay = entity.getClockDisplay();
        if (clockDisplay != null) {
            stmt.bindLong(2, clockDisplay);
        }
 
        String mainGoal = entity.getMainGoal();
        if (mainGoal != null) {
            stmt.bindString(3, mainGoal);
        }
 
        Integer statsDisplay = entity.getStatsDisplay();
        if (statsDisplay != null) {
            stmt.bindLong(4, statsDisplay);
        }
 
        String wristPlacement = entity.getWristPlacement();
        if (wristPlacement != null) {
            stmt.bindString(5, wristPlacement);
        }
 
        java.util.Date syncDate = entity.getSyncDate();
        if (syncDate != null) {
            // Only the millisecond long is written; a Date with getTime() 1000 is stored as 1000
            // and rebuilt in readEntity with new Date(1000).
            stmt.bindLong(6, syncDate.getTime());
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(7, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; the base
        // class can use this key to look for a cached object before reading the whole row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the primitive cursor getters cannot
        // return null, so a NULL column would otherwise turn into a number.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // clockDisplay
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mainGoal
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // statsDisplay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // wristPlacement
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // syncDate
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing object in place with the same null handling, for
        // example when the base class refreshes an entity it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClockDisplay(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMainGoal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatsDisplay(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWristPlacement(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLastsynctime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so after the first insert of a
        // DeviceInfo with a null id, getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that DeviceInfo objects can be changed after construction, which the setters
        // used by updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
    
}
