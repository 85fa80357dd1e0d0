/*
 * Maps WeightLog objects to rows of the WEIGHT_LOG SQLite table for greenDAO, and back again. The
 * Properties ordinals, the CREATE TABLE column order, the 1-based bind slots in bindValues and the
 * cursor offsets in both readEntity methods follow one column order, so a column added or moved
 * must change all four together. Dates are stored as INTEGER milliseconds and Long values as
 * INTEGER, and a null field stays SQL NULL and reads back as null.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table WEIGHT_LOG.
 */
public class WeightLogDao extends AbstractDao<WeightLog, Long> {

    /**
     * Matches the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "WEIGHT_LOG";

    /**
     * Properties of entity WeightLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are the ordinal, the Java type, the property name, the primary-key flag and
         * the column name; only Id is the key, kept in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The repository filters and sorts on Calendar and Id, and getlastLog also tests
         * WeightChange against -1.
         */
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property WeightChange = new Property(2, Long.class, "weightChange", false, "WEIGHT_CHANGE");
        public final static Property Bodyfat = new Property(3, Long.class, "bodyfat", false, "BODYFAT");
        public final static Property Lastsynctime = new Property(4, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public WeightLogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the session to the base DAO; the one-argument constructor goes without it.
     */
    public WeightLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this again on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, _id is the SQLite rowid, so a row inserted with a null id
        // receives a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "'WEIGHT_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'WEIGHT_CHANGE' INTEGER," + // 2: weightChange
                "'BODYFAT' INTEGER," + // 3: bodyfat
                "'LASTSYNCTIME' INTEGER);"); // 4: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEIGHT_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WeightLog entity) {
        // Clearing the reused statement first makes every null field below go in as SQL NULL, not
        // as a value left bound from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindLong(2, calendar.getTime());
        }
 
        Long weightChange = entity.getWeightChange();
        if (weightChange != null) {
            stmt.bindLong(3, weightChange);
        }
 
        Long bodyfat = entity.getBodyfat();
        if (bodyfat != null) {
            // Slots are ordinal plus one: bodyfat, with ordinal 3, binds to slot 4.
            stmt.bindLong(4, bodyfat);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            // A Date goes in as its millisecond count, so new Date(60000L) is stored as 60000.
            stmt.bindLong(5, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column comes first, at offset + 0, and a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeightLog readEntity(Cursor cursor, int offset) {
        // Column i of this table is read at offset + i; the isNull checks keep missing values null
        // instead of 0 or new Date(0).
        WeightLog entity = new WeightLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // weightChange
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // bodyfat
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeightLog entity, int offset) {
        // Refills an existing object, using the same column order and null handling as the
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setWeightChange(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBodyfat(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLastsynctime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WeightLog entity, long rowId) {
        // For this table rowId is the _id value, so the caller's object now carries its stored
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeightLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO update stored rows of this entity and refill existing
        // objects.
        return true;
    }
    
}
