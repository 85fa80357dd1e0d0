/*
 * Maps UserInfo objects to rows of the USER_INFO table and back, for the greenDAO AbstractDao it
 * extends. Each of the fifteen fields has one fixed position in four places: its Property ordinal,
 * its column in createTable, its bind index in bindValues (ordinal plus one) and its cursor column
 * in readEntity (offset plus ordinal), so all four must change together. Dates are stored as
 * INTEGER milliseconds since the epoch, and null fields become SQL NULL. The base class calls
 * bindValues to write a row, readEntity and readKey to read one, and updateKeyAfterInsert to hand
 * the new row id back to the entity.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_INFO.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Table name, also written out as 'USER_INFO' in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes this field's column position, the fourth
         * marks the primary key, and the last is the column name, here _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Date properties are held in INTEGER columns as epoch milliseconds, not as text.
         */
        public final static Property Birthday = new Property(3, java.util.Date.class, "birthday", false, "BIRTHDAY");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property Registerdate = new Property(5, java.util.Date.class, "registerdate", false, "REGISTERDATE");
        public final static Property PersionHeight = new Property(6, Long.class, "persionHeight", false, "PERSION_HEIGHT");
        public final static Property PersionWeight = new Property(7, Long.class, "persionWeight", false, "PERSION_WEIGHT");
        public final static Property LengthUnit = new Property(8, String.class, "lengthUnit", false, "LENGTH_UNIT");
        public final static Property WeightUnit = new Property(9, String.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property VolumeUnit = new Property(10, String.class, "volumeUnit", false, "VOLUME_UNIT");
        public final static Property FoodLocal = new Property(11, String.class, "foodLocal", false, "FOOD_LOCAL");
        public final static Property Country = new Property(12, String.class, "country", false, "COUNTRY");
        public final static Property TimeZone = new Property(13, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property Lastsynctime = new Property(14, java.util.Date.class, "lastsynctime", false, "LASTSYNCTIME");
    };


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'USER_INFO'
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and an insert with a NULL
        // id is given a new one; the three dates and the two persion columns are INTEGER, the rest
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACCOUNT' TEXT," + // 1: account
                "'NAME' TEXT," + // 2: name
                "'BIRTHDAY' INTEGER," + // 3: birthday
                "'SEX' TEXT," + // 4: sex
                "'REGISTERDATE' INTEGER," + // 5: registerdate
                "'PERSION_HEIGHT' INTEGER," + // 6: persionHeight
                "'PERSION_WEIGHT' INTEGER," + // 7: persionWeight
                "'LENGTH_UNIT' TEXT," + // 8: lengthUnit
                "'WEIGHT_UNIT' TEXT," + // 9: weightUnit
                "'VOLUME_UNIT' TEXT," + // 10: volumeUnit
                "'FOOD_LOCAL' TEXT," + // 11: foodLocal
                "'COUNTRY' TEXT," + // 12: country
                "'TIME_ZONE' TEXT," + // 13: timeZone
                "'LASTSYNCTIME' INTEGER);"); // 14: lastsynctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The statement is reused from row to row, so old bindings are cleared first; any
        // parameter not bound below then stays NULL, which is how a null field is stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one above each Property ordinal: id, ordinal 0, binds
            // to 1. A null id leaves _id NULL, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        java.util.Date birthday = entity.getBirthday();
        if (birthday != null) {
            // Dates are written as getTime() milliseconds: a Date whose getTime() is 1000 binds as
            // 1000 and is read back as new Date(1000).
            stmt.bindLong(4, birthday.getTime());
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }
 
        java.util.Date registerdate = entity.getRegisterdate();
        if (registerdate != null) {
            stmt.bindLong(6, registerdate.getTime());
        }
 
        Long persionHeight = entity.getPersionHeight();
        if (persionHeight != null) {
            stmt.bindLong(7, persionHeight);
        }
 
        Long persionWeight = entity.getPersionWeight();
        if (persionWeight != null) {
            stmt.bindLong(8, persionWeight);
        }
 
        String lengthUnit = entity.getLengthUnit();
        if (lengthUnit != null) {
            stmt.bindString(9, lengthUnit);
        }
 
        String weightUnit = entity.getWeightUnit();
        if (weightUnit != null) {
            stmt.bindString(10, weightUnit);
        }
 
        String volumeUnit = entity.getVolumeUnit();
        if (volumeUnit != null) {
            stmt.bindString(11, volumeUnit);
        }
 
        String foodLocal = entity.getFoodLocal();
        if (foodLocal != null) {
            stmt.bindString(12, foodLocal);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(13, country);
        }
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(14, timeZone);
        }
 
        java.util.Date lastsynctime = entity.getLastsynctime();
        if (lastsynctime != null) {
            stmt.bindLong(15, lastsynctime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the first USER_INFO column, which is above 0 when these
        // columns follow others in a wider query; the key is the column at offset + 0, and SQL
        // NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 15-argument constructor, whose argument order must match
        // the ordinals; each column is tested with isNull first so SQL NULL comes back as a Java
        // null rather than whatever getLong or getString would give for it.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // birthday
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // registerdate
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // persionHeight
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // persionWeight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lengthUnit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weightUnit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // volumeUnit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // foodLocal
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // country
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // timeZone
            cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)) // lastsynctime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form,
        // overwriting every field, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegisterdate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setPersionHeight(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPersionWeight(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLengthUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeightUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVolumeUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFoodLocal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimeZone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastsynctime(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Receives the row id SQLite assigned on insert and stores it in the entity, so getKey
        // then returns it for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key rather than an exception; an entity whose id was never
        // set also yields null here.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for these entities.
        return true;
    }
    
}
