/*
 * Maps SportInfo objects to the SPORT_INFO SQLite table for greenDAO's AbstractDao, which calls
 * these hooks when it inserts, updates, loads or deletes. Properties, the column list in
 * createTable, the bind indexes in bindValues and the cursor offsets in readEntity all follow one
 * column order, so a column added or moved must change in all four together. Dates are stored as
 * INTEGER epoch milliseconds and every field may be NULL. The key is the _id column, which SQLite
 * fills when a row is inserted without one.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SPORT_INFO.
 */
public class SportInfoDao extends AbstractDao<SportInfo, Long> {

    public static final String TABLENAME = "SPORT_INFO";

    /**
     * Properties of entity SportInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the column ordinal used as the cursor offset, true marks the primary
         * key, and the last string is the column name used in queries. Bind indexes are one
         * higher: Steps, ordinal 4, binds at index 5 and is read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property Number = new Property(2, Integer.class, "number", false, "NUMBER");
        public final static Property Timestyle = new Property(3, Integer.class, "timestyle", false, "TIMESTYLE");
        public final static Property Steps = new Property(4, Long.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(5, Integer.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(6, Integer.class, "calories", false, "CALORIES");
        public final static Property Active = new Property(7, Long.class, "active", false, "ACTIVE");
        public final static Property Floor = new Property(8, Integer.class, "floor", false, "FLOOR");
        public final static Property Sleepstatus = new Property(9, Integer.class, "sleepstatus", false, "SLEEPSTATUS");
        public final static Property Lastsynctime = new Property(10, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SportInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SportInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is left in place instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, so an insert with no id receives the next free
        // one.
        db.execSQL("CREATE TABLE " + constraint + "'SPORT_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'NUMBER' INTEGER," + // 2: number
                "'TIMESTYLE' INTEGER," + // 3: timestyle
                "'STEPS' INTEGER," + // 4: steps
                "'DISTANCE' INTEGER," + // 5: distance
                "'CALORIES' INTEGER," + // 6: calories
                "'ACTIVE' INTEGER," + // 7: active
                "'FLOOR' INTEGER," + // 8: floor
                "'SLEEPSTATUS' INTEGER," + // 9: sleepstatus
                "'LASTSYNCTIME' INTEGER);"); // 10: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SportInfo entity) {
        // The statement is reused between rows, so old bindings are cleared first; a null field is
        // then simply not bound and is written as NULL rather than as the previous row's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            // Dates go in as epoch milliseconds from getTime, and readEntity turns them back with
            // new Date(long).
            stmt.bindLong(2, calendar.getTime());
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(3, number);
        }
 
        Integer timestyle = entity.getTimestyle();
        if (timestyle != null) {
            stmt.bindLong(4, timestyle);
        }
 
        Long steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(5, steps);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(6, distance);
        }
 
        Integer calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(7, calories);
        }
 
        Long active = entity.getActive();
        if (active != null) {
            stmt.bindLong(8, active);
        }
 
        Integer floor = entity.getFloor();
        if (floor != null) {
            stmt.bindLong(9, floor);
        }
 
        Integer sleepstatus = entity.getSleepstatus();
        if (sleepstatus != null) {
            stmt.bindLong(10, sleepstatus);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(11, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; offset is where this entity's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a NULL stays null rather than becoming 0
        // from getLong or getInt.
        SportInfo entity = new SportInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // timestyle
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // steps
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // calories
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // active
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // floor
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sleepstatus
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportInfo entity, int offset) {
        // Fills an existing object instead of creating one, setting every field, nulls included,
        // from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimestyle(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSteps(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCalories(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setActive(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFloor(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSleepstatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLastsynctime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SportInfo entity, long rowId) {
        // Called after an insert so the entity carries the row id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportInfo entity) {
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
        // True lets greenDAO refresh an object it already holds through the three-argument
        // readEntity.
        return true;
    }
    
}
