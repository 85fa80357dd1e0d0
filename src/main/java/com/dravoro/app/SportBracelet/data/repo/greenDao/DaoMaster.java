/*
 * Defines the database schema at version 1 for sixteen tables and hands out sessions over one open
 * SQLiteDatabase. The static createAllTables and dropAllTables run each DAO's own DDL, and
 * OpenHelper ties them into Android's SQLiteOpenHelper lifecycle. The constructor registers every
 * DAO class, so the greenDAO base class builds one DaoConfig per table in daoConfigMap. newSession
 * passes that shared map to a DaoSession, which clones each config before using it.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and to the base master; Android compares it with the version
     * stored in the database file, so raising it makes onUpgrade run on existing installs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO runs its own CREATE TABLE; with ifNotExists false, a table that already exists
        // makes execSQL throw, and the tables after it in this list are not created.
        ActiveLogDao.createTable(db, ifNotExists);
        AlarmClockLogDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        FitnessPlanDao.createTable(db, ifNotExists);
        FoodListLogDao.createTable(db, ifNotExists);
        FoodLogDao.createTable(db, ifNotExists);
        SleepAndFoodSavingListDao.createTable(db, ifNotExists);
        SleepLogDao.createTable(db, ifNotExists);
        SleepStatisticDao.createTable(db, ifNotExists);
        SleepStatusDao.createTable(db, ifNotExists);
        SportGoalDao.createTable(db, ifNotExists);
        SportInfoDao.createTable(db, ifNotExists);
        SportListLogDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        WaterLogDao.createTable(db, ifNotExists);
        WeightLogDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw, and the tables listed after it
        // stay in place.
        ActiveLogDao.dropTable(db, ifExists);
        AlarmClockLogDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        FitnessPlanDao.dropTable(db, ifExists);
        FoodListLogDao.dropTable(db, ifExists);
        FoodLogDao.dropTable(db, ifExists);
        SleepAndFoodSavingListDao.dropTable(db, ifExists);
        SleepLogDao.dropTable(db, ifExists);
        SleepStatisticDao.dropTable(db, ifExists);
        SleepStatusDao.dropTable(db, ifExists);
        SportGoalDao.dropTable(db, ifExists);
        SportInfoDao.dropTable(db, ifExists);
        SportListLogDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        WaterLogDao.dropTable(db, ifExists);
        WeightLogDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves SQLiteOpenHelper's onUpgrade to subclasses; only first-time
     * creation is handled here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because SQLiteOpenHelper calls onCreate only for a database
            // with no stored version yet, so none of these tables exist.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilds the tables at SCHEMA_VERSION after the drop, so every stored row is lost;
            // for example, moving from version 1 to 2 leaves all sixteen tables empty.
            onCreate(db);
        }
    }

    /**
     * Each class registered here becomes a key of daoConfigMap; for a DAO left out, DaoSession's
     * daoConfigMap.get(...) returns null and its clone() call throws NullPointerException.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActiveLogDao.class);
        registerDaoClass(AlarmClockLogDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(FitnessPlanDao.class);
        registerDaoClass(FoodListLogDao.class);
        registerDaoClass(FoodLogDao.class);
        registerDaoClass(SleepAndFoodSavingListDao.class);
        registerDaoClass(SleepLogDao.class);
        registerDaoClass(SleepStatisticDao.class);
        registerDaoClass(SleepStatusDao.class);
        registerDaoClass(SportGoalDao.class);
        registerDaoClass(SportInfoDao.class);
        registerDaoClass(SportListLogDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(WaterLogDao.class);
        registerDaoClass(WeightLogDao.class);
    }
    
    public DaoSession newSession() {
        // With Session scope, loading the same key twice in this session returns the same cached
        // object until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
