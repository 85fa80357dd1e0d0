/*
 * Maps WaterLog objects to rows of the WATER_LOG SQLite table for greenDAO, and back again. The
 * Properties ordinals, the CREATE TABLE column order, the bind slots in bindValues and the cursor
 * offsets in both readEntity methods share one column order, so any column change must touch all
 * four. Dates go in as INTEGER milliseconds and come back through new Date(long), and a null field
 * stays SQL NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table WATER_LOG.
 */
public class WaterLogDao extends AbstractDao<WaterLog, Long> {

    /**
     * Matches the name quoted in createTable and dropTable, and queries refer to the table by it.
     */
    public static final String TABLENAME = "WATER_LOG";

    /**
     * Properties of entity WaterLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are the ordinal, the Java type, the property name, the primary-key flag and
         * the column name; Id alone is the key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Calendar is a Date in Java but an INTEGER of milliseconds in the table, so queries on it
         * such as loadDay compare millisecond values.
         */
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property WaterGet = new Property(2, Long.class, "waterGet", false, "WATER_GET");
        public final static Property Lastsynctime = new Property(3, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public WaterLogDao(DaoConfig config) {
        super(config);
    }
    
    public WaterLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is the SQLite rowid, so an insert with a null id gets a
        // new number from the database.
        db.execSQL("CREATE TABLE " + constraint + "'WATER_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'WATER_GET' INTEGER," + // 2: waterGet
                "'LASTSYNCTIME' INTEGER);"); // 3: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WATER_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WaterLog entity) {
        // The statement is reused, so clearing first makes every null field below go in as SQL
        // NULL rather than as the value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots count from 1 and ordinals from 0, so waterGet, with ordinal 2, goes into
            // slot 3.
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindLong(2, calendar.getTime());
        }
 
        Long waterGet = entity.getWaterGet();
        if (waterGet != null) {
            stmt.bindLong(3, waterGet);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(4, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this table's first column, read at offset + 0; a NULL reads as null rather
        // than as whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WaterLog readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; column i is read at offset
        // + i, and each is checked with isNull so a missing date does not become new Date(0).
        WaterLog entity = new WaterLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // waterGet
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WaterLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setWaterGet(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLastsynctime(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WaterLog entity, long rowId) {
        // rowId equals _id here, so the entity takes the id the database assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WaterLog entity) {
        // A null entity gives a null key rather than throwing.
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
