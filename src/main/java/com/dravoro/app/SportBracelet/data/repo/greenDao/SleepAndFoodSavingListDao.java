/*
 * Maps SleepAndFoodSavingList objects to rows of the SLEEP_AND_FOOD_SAVING_LIST SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, while the readEntity and readKey methods rebuild objects and
 * keys from cursor rows. The six columns must keep one order across Properties, createTable,
 * bindValues and readEntity. Parameters count from 1, and cursor columns from offset.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SLEEP_AND_FOOD_SAVING_LIST.
 */
public class SleepAndFoodSavingListDao extends AbstractDao<SleepAndFoodSavingList, Long> {

    public static final String TABLENAME = "SLEEP_AND_FOOD_SAVING_LIST";

    /**
     * Properties of entity SleepAndFoodSavingList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used when reading cursors. The last is the SQL
         * column name used in queries built from the property. "_id" is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ListStyle = new Property(1, Integer.class, "listStyle", false, "LIST_STYLE");
        public final static Property DataName = new Property(2, String.class, "dataName", false, "DATA_NAME");
        public final static Property DataValuePerUnit = new Property(3, Integer.class, "dataValuePerUnit", false, "DATA_VALUE_PER_UNIT");
        public final static Property DataPickTimes = new Property(4, Integer.class, "dataPickTimes", false, "DATA_PICK_TIMES");
        /**
         * The Date is compared as epoch milliseconds in queries, matching how bindValues stores
         * it.
         */
        public final static Property Lastsynctime = new Property(5, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SleepAndFoodSavingListDao(DaoConfig config) {
        super(config);
    }
    
    public SleepAndFoodSavingListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run at every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so inserting a NULL id yields a new id.
        db.execSQL("CREATE TABLE " + constraint + "'SLEEP_AND_FOOD_SAVING_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LIST_STYLE' INTEGER," + // 1: listStyle
                "'DATA_NAME' TEXT," + // 2: dataName
                "'DATA_VALUE_PER_UNIT' INTEGER," + // 3: dataValuePerUnit
                "'DATA_PICK_TIMES' INTEGER," + // 4: dataPickTimes
                "'LASTSYNCTIME' INTEGER);"); // 5: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLEEP_AND_FOOD_SAVING_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SleepAndFoodSavingList entity) {
        // The statement object is reused. Clearing it first keeps a null field NULL instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, parameter 1 stays unbound and SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer listStyle = entity.getListStyle();
        if (listStyle != null) {
            stmt.bindLong(2, listStyle);
        }
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            // Text is bound as a string; the other non-key fields bind as longs.
            stmt.bindString(3, dataName);
        }
 
        Integer dataValuePerUnit = entity.getDataValuePerUnit();
        if (dataValuePerUnit != null) {
            stmt.bindLong(4, dataValuePerUnit);
        }
 
        Integer dataPickTimes = entity.getDataPickTimes();
        if (dataPickTimes != null) {
            stmt.bindLong(5, dataPickTimes);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            // getTime gives epoch milliseconds, which readEntity turns back into a Date.
            stmt.bindLong(6, lastsynctime.getTime());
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
    public SleepAndFoodSavingList readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position and a NULL column becomes null. For
        // example, with offset 3 the name comes from cursor column 5.
        SleepAndFoodSavingList entity = new SleepAndFoodSavingList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // listStyle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // dataValuePerUnit
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // dataPickTimes
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepAndFoodSavingList entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListStyle(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDataName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataValuePerUnit(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDataPickTimes(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLastsynctime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SleepAndFoodSavingList entity, long rowId) {
        // Runs after an insert with the new SQLite row id, so the inserted object now carries its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SleepAndFoodSavingList entity) {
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
        // Returning true allows the DAO to update and refresh existing entities.
        return true;
    }
    
}
