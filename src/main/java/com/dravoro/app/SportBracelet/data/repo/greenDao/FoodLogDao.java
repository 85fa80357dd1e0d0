/*
 * Maps FoodLog objects to rows of the FOOD_LOG SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues fills an insert or update statement from
 * an entity, and the readEntity and readKey methods rebuild objects and keys from a cursor. The
 * seven columns must appear in the same order in Properties, createTable, bindValues and
 * readEntity. Statement parameters run from 1, and cursor columns from offset.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FOOD_LOG.
 */
public class FoodLogDao extends AbstractDao<FoodLog, Long> {

    public static final String TABLENAME = "FOOD_LOG";

    /**
     * Properties of entity FoodLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position read from cursors. The last is the SQL name
         * used by queries built on the property. "_id" is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The repository's day queries use this property. Its Date values are compared as epoch
         * milliseconds, because that is how the column stores them.
         */
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property Calories = new Property(2, Integer.class, "calories", false, "CALORIES");
        /**
         * Read and written as a Long. The other Integer fields use getInt, so they hold only
         * int-range values.
         */
        public final static Property EatNumber = new Property(3, Long.class, "eatNumber", false, "EAT_NUMBER");
        public final static Property FoodName = new Property(4, String.class, "foodName", false, "FOOD_NAME");
        public final static Property MealTime = new Property(5, Integer.class, "mealTime", false, "MEAL_TIME");
        public final static Property Lastsynctime = new Property(6, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public FoodLogDao(DaoConfig config) {
        super(config);
    }
    
    public FoodLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can be run at every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which makes it the SQLite rowid; an insert with a NULL id
        // gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "'FOOD_LOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'CALORIES' INTEGER," + // 2: calories
                "'EAT_NUMBER' INTEGER," + // 3: eatNumber
                "'FOOD_NAME' TEXT," + // 4: foodName
                "'MEAL_TIME' INTEGER," + // 5: mealTime
                "'LASTSYNCTIME' INTEGER);"); // 6: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FOOD_LOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FoodLog entity) {
        // The statement is shared between calls. Clearing it ensures a null field binds as NULL
        // rather than the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            // The Date is stored as its epoch-millisecond count. For example, the start of a day
            // and the same day at noon differ by 43,200,000.
            stmt.bindLong(2, calendar.getTime());
        }
 
        Integer calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(3, calories);
        }
 
        Long eatNumber = entity.getEatNumber();
        if (eatNumber != null) {
            stmt.bindLong(4, eatNumber);
        }
 
        String foodName = entity.getFoodName();
        if (foodName != null) {
            // A null name leaves FOOD_NAME NULL; exact-name queries never match such a row.
            stmt.bindString(5, foodName);
        }
 
        Integer mealTime = entity.getMealTime();
        if (mealTime != null) {
            stmt.bindLong(6, mealTime);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            // Stored as epoch milliseconds like the calendar column.
            stmt.bindLong(7, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FoodLog readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position. A NULL column yields null, and date
        // columns are rebuilt from their milliseconds.
        FoodLog entity = new FoodLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // calories
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // eatNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // foodName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // mealTime
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FoodLog entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCalories(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEatNumber(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFoodName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMealTime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLastsynctime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FoodLog entity, long rowId) {
        // Runs after an insert with the new SQLite row id, so the inserted object now carries its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FoodLog entity) {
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
        // Returning true allows updates and refreshes of existing FoodLog objects.
        return true;
    }
    
}
