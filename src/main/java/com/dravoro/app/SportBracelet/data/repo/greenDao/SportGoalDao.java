/*
 * Maps SportGoal objects to the nine-column SPORT_GOAL table for the greenDAO AbstractDao base
 * class. bindValues writes fields into statement parameters 1 to 9, and readKey and both
 * readEntity forms read cursor columns offset + 0 to offset + 8. Both follow the ordinals in
 * Properties and the column order of createTable, so adding or reordering a column means changing
 * all four in step. Integer and Long fields go to INTEGER columns unchanged, lastsynctime goes as
 * epoch milliseconds, and null goes as NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SPORT_GOAL.
 */
public class SportGoalDao extends AbstractDao<SportGoal, Long> {

    public static final String TABLENAME = "SPORT_GOAL";

    /**
     * Properties of entity SportGoal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only key property. Its column _id is INTEGER PRIMARY KEY, so SQLite supplies a row
         * id when the key is left unbound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Steps = new Property(1, Integer.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(2, Integer.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(3, Integer.class, "calories", false, "CALORIES");
        public final static Property Active = new Property(4, Long.class, "active", false, "ACTIVE");
        public final static Property Floor = new Property(5, Integer.class, "floor", false, "FLOOR");
        public final static Property TargetWeight = new Property(6, Long.class, "targetWeight", false, "TARGET_WEIGHT");
        public final static Property WaterVolumes = new Property(7, Integer.class, "waterVolumes", false, "WATER_VOLUMES");
        public final static Property Lastsynctime = new Property(8, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SportGoalDao(DaoConfig config) {
        super(config);
    }
    
    public SportGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no SQL error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SPORT_GOAL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'STEPS' INTEGER," + // 1: steps
                "'DISTANCE' INTEGER," + // 2: distance
                "'CALORIES' INTEGER," + // 3: calories
                "'ACTIVE' INTEGER," + // 4: active
                "'FLOOR' INTEGER," + // 5: floor
                "'TARGET_WEIGHT' INTEGER," + // 6: targetWeight
                "'WATER_VOLUMES' INTEGER," + // 7: waterVolumes
                "'LASTSYNCTIME' INTEGER);"); // 8: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT_GOAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SportGoal entity) {
        // The statement is reused across entities, so without this clear a null field would carry
        // over the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, which lets SQLite choose a new row id; a set id writes that
        // exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            // Integer fields are widened to long for binding; a steps goal of 10000 is stored as
            // 10000 and read back by getInt.
            stmt.bindLong(2, steps);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(3, distance);
        }
 
        Integer calories = entity.getCalories();
        if (calories != null) {
            stmt.bindLong(4, calories);
        }
 
        Long active = entity.getActive();
        if (active != null) {
            // Long fields bind directly. Since active and targetWeight are later read with
            // getLong, values beyond the int range are kept.
            stmt.bindLong(5, active);
        }
 
        Integer floor = entity.getFloor();
        if (floor != null) {
            stmt.bindLong(6, floor);
        }
 
        Long targetWeight = entity.getTargetWeight();
        if (targetWeight != null) {
            stmt.bindLong(7, targetWeight);
        }
 
        Integer waterVolumes = entity.getWaterVolumes();
        if (waterVolumes != null) {
            stmt.bindLong(8, waterVolumes);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            // Only getTime() is stored, so the Date comes back as the same millisecond instant.
            stmt.bindLong(9, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportGoal readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 8. Passing the start of the SPORT_GOAL columns
        // lets this map a cursor that has other columns before them.
        SportGoal entity = new SportGoal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // steps
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // distance
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // calories
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // active
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // floor
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // targetWeight
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // waterVolumes
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportGoal entity, int offset) {
        // Overwrites every field of the given instance in the same order as the constructor form,
        // setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSteps(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDistance(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCalories(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setActive(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFloor(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTargetWeight(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWaterVolumes(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastsynctime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SportGoal entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so key-based update and delete reach
        // the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportGoal entity) {
        // A null entity gives a null key rather than an exception, and so does a goal never
        // inserted.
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
