/*
 * Converts FitnessPlan objects to and from the FITNESS_PLAN table for the greenDAO base class.
 * DaoMaster calls the static DDL methods to create or drop the table. The instance methods bind
 * entity fields to insert statements and rebuild entities from cursor rows, both by fixed
 * position. The Property ordinals, the column list, the bind indexes and the cursor offsets have
 * to stay aligned; changing one alone shifts every later column.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table FITNESS_PLAN.
 */
public class FitnessPlanDao extends AbstractDao<FitnessPlan, Long> {

    public static final String TABLENAME = "FITNESS_PLAN";

    /**
     * Properties of entity FitnessPlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is both the column position in CREATE TABLE and the cursor offset used
         * below; only Id has the primary-key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InitialWeight = new Property(1, Integer.class, "initialWeight", false, "INITIAL_WEIGHT");
        public final static Property TargetWeight = new Property(2, Integer.class, "targetWeight", false, "TARGET_WEIGHT");
        public final static Property FitnessMethod = new Property(3, Integer.class, "fitnessMethod", false, "FITNESS_METHOD");
        public final static Property CompletionDate = new Property(4, java.util.Date.class, "completionDate", false, "COMPLETION_DATE");
        public final static Property Lastsynctime = new Property(5, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    /**
     * Builds a DAO not tied to any session; DaoSession uses the constructor that also takes the
     * session.
     */
    public FitnessPlanDao(DaoConfig config) {
        super(config);
    }
    
    public FitnessPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with no id gets the next
        // one automatically; the two dates use INTEGER columns to hold milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "'FITNESS_PLAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'INITIAL_WEIGHT' INTEGER," + // 1: initialWeight
                "'TARGET_WEIGHT' INTEGER," + // 2: targetWeight
                "'FITNESS_METHOD' INTEGER," + // 3: fitnessMethod
                "'COMPLETION_DATE' INTEGER," + // 4: completionDate
                "'LASTSYNCTIME' INTEGER);"); // 5: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FITNESS_PLAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FitnessPlan entity) {
        // Old values stay bound on a reused statement, so they are cleared first; a null field is
        // then skipped and lands in the row as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Binding positions start at 1, so each field binds at its ordinal plus one:
            // initialWeight at ordinal 1 binds at 2, and lastsynctime at ordinal 5 binds at 6.
            stmt.bindLong(1, id);
        }
 
        Integer initialWeight = entity.getInitialWeight();
        if (initialWeight != null) {
            stmt.bindLong(2, initialWeight);
        }
 
        Integer targetWeight = entity.getTargetWeight();
        if (targetWeight != null) {
            stmt.bindLong(3, targetWeight);
        }
 
        Integer fitnessMethod = entity.getFitnessMethod();
        if (fitnessMethod != null) {
            stmt.bindLong(4, fitnessMethod);
        }
 
        java.util.Date completionDate = entity.getCompletionDate();
        if (completionDate != null) {
            // completionDate is stored as getTime(), so a Date of 5000 ms is stored as 5000 and
            // read back through new Date(5000).
            stmt.bindLong(5, completionDate.getTime());
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(6, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, where this entity's columns begin in the cursor;
        // the base class can use it to find a cached instance.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FitnessPlan readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null, since getInt and getLong return primitives
        // and cannot express a missing value.
        FitnessPlan entity = new FitnessPlan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // initialWeight
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // targetWeight
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // fitnessMethod
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // completionDate
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FitnessPlan entity, int offset) {
        // Fills an existing FitnessPlan in place with the same null handling, so its fields are
        // overwritten rather than a new object being built.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInitialWeight(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTargetWeight(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFitnessMethod(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCompletionDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setLastsynctime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FitnessPlan entity, long rowId) {
        // Writes the assigned SQLite row id back into the entity; inserting into an empty table
        // with a null id gives the entity id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FitnessPlan entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks FitnessPlan as mutable, which the base class relies on when it sets the key after
        // insert or reloads fields through the in-place readEntity.
        return true;
    }
    
}
