/*
 * Maps SportListLog objects to the SPORT_LIST_LOG SQLite table for greenDAO's AbstractDao, which
 * calls these hooks on insert, update, load and delete. Properties, the createTable columns, the
 * bindValues indexes and the readEntity offsets share one column order, so a change to a column
 * must be made in all four. Booleans are kept as INTEGER 0 or 1, dates as INTEGER epoch
 * milliseconds, and any field may be NULL; _id is the key SQLite assigns on insert.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SPORT_LIST_LOG.
 */
public class SportListLogDao extends AbstractDao<SportListLog, Long> {

    public static final String TABLENAME = "SPORT_LIST_LOG";

    /**
     * Properties of entity SportListLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index: IsFavorite, ordinal
         * 3, binds at 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportName = new Property(1, String.class, "sportName", false, "SPORT_NAME");
        public final static Property Calories = new Property(2, Integer.class, "calories", false, "CALORIES");
        public final static Property IsFavorite = new Property(3, Boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property UsingTimes = new Property(4, Integer.class, "usingTimes", false, "USING_TIMES");
        public final static Property Lastsynctime = new Property(5, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SportListLogDao(DaoConfig config) {
        super(config);
    }
    
    public SportListLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SPORT_LIST_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SPORT_NAME' TEXT," + // 1: sportName
                "'CALORIES' INTEGER," + // 2: calories
                "'IS_FAVORITE' INTEGER," + // 3: isFavorite
                "'USING_TIMES' INTEGER," + // 4: usingTimes
                "'LASTSYNCTIME' INTEGER);"); // 5: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT_LIST_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SportListLog entity) {
        // The reused statement is cleared first, so a null field stays unbound and is written as
        // NULL rather than as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            // The name is the only text column, so it alone is bound with bindString.
            stmt.bindString(2, sportName);
        }
 
        Integer calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(3, calories);
        }
 
        Boolean isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // true becomes 1 and false 0.
            stmt.bindLong(4, isFavorite ? 1l: 0l);
        }
 
        Integer usingTimes = entity.getUsingTimes();
        if (usingTimes != null) {
            stmt.bindLong(5, usingTimes);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(6, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset is where this entity's columns begin in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportListLog readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so NULL stays null; the flag is read with getShort
        // and any non-zero value gives true.
        SportListLog entity = new SportListLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // calories
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isFavorite
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // usingTimes
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportListLog entity, int offset) {
        // Refreshes an existing object from the same offsets, overwriting every field, nulls
        // included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalories(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setUsingTimes(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLastsynctime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SportListLog entity, long rowId) {
        // Called after an insert so the object carries the row id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportListLog entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets greenDAO refresh objects it already holds through the three-argument
        // readEntity.
        return true;
    }
    
}
