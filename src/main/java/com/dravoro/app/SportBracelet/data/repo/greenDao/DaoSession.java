/*
 * Builds one set of table DAOs that share a database and a per-session entity cache. The
 * constructor copies each table's DaoConfig from the master's map and gives the copy an identity
 * scope of the requested type. It then creates the DAO on that copy and registers it under its
 * entity class, so the base session can route generic calls to the right DAO. Getters expose the
 * DAOs, and clear() empties every cache at once. The configs and DAOs are final and stay fixed for
 * the session's life.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one holds the identity scope its DAO caches
     * entities in, and clear() reaches those scopes through these fields.
     */
    private final DaoConfig activeLogDaoConfig;
    private final DaoConfig alarmClockLogDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig fitnessPlanDaoConfig;
    private final DaoConfig foodListLogDaoConfig;
    private final DaoConfig foodLogDaoConfig;
    private final DaoConfig sleepAndFoodSavingListDaoConfig;
    private final DaoConfig sleepLogDaoConfig;
    private final DaoConfig sleepStatisticDaoConfig;
    private final DaoConfig sleepStatusDaoConfig;
    private final DaoConfig sportGoalDaoConfig;
    private final DaoConfig sportInfoDaoConfig;
    private final DaoConfig sportListLogDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig waterLogDaoConfig;
    private final DaoConfig weightLogDaoConfig;

    /**
     * Each DAO is built on the matching config above and on this session, so the entities it loads
     * go into this session's cache.
     */
    private final ActiveLogDao activeLogDao;
    private final AlarmClockLogDao alarmClockLogDao;
    private final DeviceInfoDao deviceInfoDao;
    private final FitnessPlanDao fitnessPlanDao;
    private final FoodListLogDao foodListLogDao;
    private final FoodLogDao foodLogDao;
    private final SleepAndFoodSavingListDao sleepAndFoodSavingListDao;
    private final SleepLogDao sleepLogDao;
    private final SleepStatisticDao sleepStatisticDao;
    private final SleepStatusDao sleepStatusDao;
    private final SportGoalDao sportGoalDao;
    private final SportInfoDao sportInfoDao;
    private final SportListLogDao sportListLogDao;
    private final UserInfoDao userInfoDao;
    private final WaterLogDao waterLogDao;
    private final WeightLogDao weightLogDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope; scoping the master's config directly
        // would make every session from the same DaoMaster share one cache.
        activeLogDaoConfig = daoConfigMap.get(ActiveLogDao.class).clone();
        // The type decides caching: with Session, two loads of the same id return one object,
        // while IdentityScopeType.None means no cache is kept.
        activeLogDaoConfig.initIdentityScope(type);

        alarmClockLogDaoConfig = daoConfigMap.get(AlarmClockLogDao.class).clone();
        alarmClockLogDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        fitnessPlanDaoConfig = daoConfigMap.get(FitnessPlanDao.class).clone();
        fitnessPlanDaoConfig.initIdentityScope(type);

        foodListLogDaoConfig = daoConfigMap.get(FoodListLogDao.class).clone();
        foodListLogDaoConfig.initIdentityScope(type);

        foodLogDaoConfig = daoConfigMap.get(FoodLogDao.class).clone();
        foodLogDaoConfig.initIdentityScope(type);

        sleepAndFoodSavingListDaoConfig = daoConfigMap.get(SleepAndFoodSavingListDao.class).clone();
        sleepAndFoodSavingListDaoConfig.initIdentityScope(type);

        sleepLogDaoConfig = daoConfigMap.get(SleepLogDao.class).clone();
        sleepLogDaoConfig.initIdentityScope(type);

        sleepStatisticDaoConfig = daoConfigMap.get(SleepStatisticDao.class).clone();
        sleepStatisticDaoConfig.initIdentityScope(type);

        sleepStatusDaoConfig = daoConfigMap.get(SleepStatusDao.class).clone();
        sleepStatusDaoConfig.initIdentityScope(type);

        sportGoalDaoConfig = daoConfigMap.get(SportGoalDao.class).clone();
        sportGoalDaoConfig.initIdentityScope(type);

        sportInfoDaoConfig = daoConfigMap.get(SportInfoDao.class).clone();
        sportInfoDaoConfig.initIdentityScope(type);

        sportListLogDaoConfig = daoConfigMap.get(SportListLogDao.class).clone();
        sportListLogDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        waterLogDaoConfig = daoConfigMap.get(WaterLogDao.class).clone();
        waterLogDaoConfig.initIdentityScope(type);

        weightLogDaoConfig = daoConfigMap.get(WeightLogDao.class).clone();
        weightLogDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has been cloned and scoped, because each
        // constructor takes its config as it stands at that moment.
        activeLogDao = new ActiveLogDao(activeLogDaoConfig, this);
        alarmClockLogDao = new AlarmClockLogDao(alarmClockLogDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        fitnessPlanDao = new FitnessPlanDao(fitnessPlanDaoConfig, this);
        foodListLogDao = new FoodListLogDao(foodListLogDaoConfig, this);
        foodLogDao = new FoodLogDao(foodLogDaoConfig, this);
        sleepAndFoodSavingListDao = new SleepAndFoodSavingListDao(sleepAndFoodSavingListDaoConfig, this);
        sleepLogDao = new SleepLogDao(sleepLogDaoConfig, this);
        sleepStatisticDao = new SleepStatisticDao(sleepStatisticDaoConfig, this);
        sleepStatusDao = new SleepStatusDao(sleepStatusDaoConfig, this);
        sportGoalDao = new SportGoalDao(sportGoalDaoConfig, this);
        sportInfoDao = new SportInfoDao(sportInfoDaoConfig, this);
        sportListLogDao = new SportListLogDao(sportListLogDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        waterLogDao = new WaterLogDao(waterLogDaoConfig, this);
        weightLogDao = new WeightLogDao(weightLogDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic methods, such as insert
        // of an entity or load by class and key, find the DAO without the caller naming it.
        registerDao(ActiveLog.class, activeLogDao);
        registerDao(AlarmClockLog.class, alarmClockLogDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(FitnessPlan.class, fitnessPlanDao);
        registerDao(FoodListLog.class, foodListLogDao);
        registerDao(FoodLog.class, foodLogDao);
        registerDao(SleepAndFoodSavingList.class, sleepAndFoodSavingListDao);
        registerDao(SleepLog.class, sleepLogDao);
        registerDao(SleepStatistic.class, sleepStatisticDao);
        registerDao(SleepStatus.class, sleepStatusDao);
        registerDao(SportGoal.class, sportGoalDao);
        registerDao(SportInfo.class, sportInfoDao);
        registerDao(SportListLog.class, sportListLogDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WaterLog.class, waterLogDao);
        registerDao(WeightLog.class, weightLogDao);
    }
    
    /**
     * Drops cached entities for all sixteen tables without touching stored rows, so later loads
     * build fresh objects from the database. It calls getIdentityScope() on every config, so it
     * expects each config to have been given a scope in the constructor.
     */
    public void clear() {
        activeLogDaoConfig.getIdentityScope().clear();
        alarmClockLogDaoConfig.getIdentityScope().clear();
        deviceInfoDaoConfig.getIdentityScope().clear();
        fitnessPlanDaoConfig.getIdentityScope().clear();
        foodListLogDaoConfig.getIdentityScope().clear();
        foodLogDaoConfig.getIdentityScope().clear();
        sleepAndFoodSavingListDaoConfig.getIdentityScope().clear();
        sleepLogDaoConfig.getIdentityScope().clear();
        sleepStatisticDaoConfig.getIdentityScope().clear();
        sleepStatusDaoConfig.getIdentityScope().clear();
        sportGoalDaoConfig.getIdentityScope().clear();
        sportInfoDaoConfig.getIdentityScope().clear();
        sportListLogDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        waterLogDaoConfig.getIdentityScope().clear();
        weightLogDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the same instance for the whole session, so the DAO and its cache live as long as
     * this session does.
     */
    public ActiveLogDao getActiveLogDao() {
        return activeLogDao;
    }

    public AlarmClockLogDao getAlarmClockLogDao() {
        return alarmClockLogDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public FitnessPlanDao getFitnessPlanDao() {
        return fitnessPlanDao;
    }

    public FoodListLogDao getFoodListLogDao() {
        return foodListLogDao;
    }

    public FoodLogDao getFoodLogDao() {
        return foodLogDao;
    }

    public SleepAndFoodSavingListDao getSleepAndFoodSavingListDao() {
        return sleepAndFoodSavingListDao;
    }

    public SleepLogDao getSleepLogDao() {
        return sleepLogDao;
    }

    public SleepStatisticDao getSleepStatisticDao() {
        return sleepStatisticDao;
    }

    public SleepStatusDao getSleepStatusDao() {
        return sleepStatusDao;
    }

    public SportGoalDao getSportGoalDao() {
        return sportGoalDao;
    }

    public SportInfoDao getSportInfoDao() {
        return sportInfoDao;
    }

    public SportListLogDao getSportListLogDao() {
        return sportListLogDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WaterLogDao getWaterLogDao() {
        return waterLogDao;
    }

    public WeightLogDao getWeightLogDao() {
        return weightLogDao;
    }

}
