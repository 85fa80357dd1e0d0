/*
 * Maps SleepStatus objects to the six columns of SLEEP_STATUS for the greenDAO AbstractDao base
 * class. Writes go through bindValues into parameters 1 to 6, and reads through readKey and both
 * readEntity forms from columns offset + 0 to offset + 5. Properties ordinals, createTable and
 * these indexes must stay in the same order, so adding or moving a column means changing all of
 * them together. calendar and lastsynctime are converted to and from epoch milliseconds, while the
 * other fields go through unchanged and null becomes NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SLEEP_STATUS.
 */
public class SleepStatusDao extends AbstractDao<SleepStatus, Long> {

    public static final String TABLENAME = "SLEEP_STATUS";

    /**
     * Properties of entity SleepStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only _id carries the key flag. As INTEGER PRIMARY KEY, it gets a row id from SQLite when
         * left unbound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Calendar = new Property(1, java.util.Date.class, "calendar", false, "CALENDAR");
        public final static Property StartDate = new Property(2, Long.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(3, Long.class, "endDate", false, "END_DATE");
        public final static Property SleepDtatus = new Property(4, Integer.class, "sleepDtatus", false, "SLEEP_DTATUS");
        public final static Property Lastsynctime = new Property(5, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public SleepStatusDao(DaoConfig config) {
        super(config);
    }
    
    public SleepStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no SQL error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SLEEP_STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CALENDAR' INTEGER," + // 1: calendar
                "'START_DATE' INTEGER," + // 2: startDate
                "'END_DATE' INTEGER," + // 3: endDate
                "'SLEEP_DTATUS' INTEGER," + // 4: sleepDtatus
                "'LASTSYNCTIME' INTEGER);"); // 5: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLEEP_STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SleepStatus entity) {
        // The statement is reused, so clearing ensures a null field is written as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An id left unbound makes SQLite pick a new row id; a set id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date calendar = entity.getCalendar();
        if (calendar != null) {
            stmt.bindLong(2, calendar.getTime());
        }
 
        // startDate and endDate are bound as they are, with no Date conversion, unlike calendar
        // and lastsynctime.
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(3, startDate);
        }
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(4, endDate);
        }
 
        Integer sleepDtatus = entity.getSleepDtatus();
        // The Integer status widens to long for binding and is read back with getInt.
        if (sleepDtatus != null) {
            stmt.bindLong(5, sleepDtatus);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(6, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SleepStatus readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 5, so a cursor whose SLEEP_STATUS columns
        // follow other columns still maps correctly when given their start as the offset.
        SleepStatus entity = new SleepStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // calendar
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startDate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // endDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sleepDtatus
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepStatus entity, int offset) {
        // Overwrites every field of the given instance in the same order as the constructor form,
        // setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendar(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setStartDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEndDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSleepDtatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLastsynctime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SleepStatus entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so update and delete by key reach the
        // new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SleepStatus entity) {
        // A null entity gives a null key instead of an exception.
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
