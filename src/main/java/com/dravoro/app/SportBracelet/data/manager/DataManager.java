/*
 * Holds one repository per kind of stored record behind a single shared manager, and builds every
 * repository from the same DaoFactory. Callers get the manager through getInstance and then take a
 * repository from a getter. Each getter returns the object made in the constructor, so repeated
 * calls hand out the same repository for as long as that manager lives. getInstance checks whether
 * the factory it holds is still the one DaoFactory.getInstance returns now, and builds a new
 * manager with new repositories when it is not. A caller that keeps a repository across such a
 * change keeps one from the old factory.
 */
package com.dravoro.app.SportBracelet.data.manager;

import com.dravoro.app.SportBracelet.data.repo.greenDao.ActiveLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.AlarmClockLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DaoFactory;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DeviceInfoGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FitnessPlanGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodListLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.FoodLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepStatisticGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SleepStatusGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportGoalGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportInfoGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.SportListLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.UserInfoGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WaterLogGreenDaoRepository;
import com.dravoro.app.SportBracelet.data.repo.greenDao.WeightLogGreenDaoRepository;

/**
 * The app-wide way to the stored data: one store per kind of data. The database is opened on the
 * first call, so it can be used before the main screen exists.
 */
public class DataManager {
    /**
     * The shared manager. It is read and replaced only inside the synchronized getInstance, so two
     * threads cannot each build a manager at the same time.
     */
    private static DataManager instance;

    /**
     * The factory that every repository below came from. getInstance reads it only to tell whether
     * the current factory is still this one.
     */
    private final DaoFactory factory;
    private final UserInfoGreenDaoRepository userProfileDao;
    private final SportGoalGreenDaoRepository goalDao;
    private final DeviceInfoGreenDaoRepository braceletInfoStore;
    private final FitnessPlanGreenDaoRepository fitnessPlanRepository;
    private final ActiveLogGreenDaoRepository activeLogDao;
    private final FoodLogGreenDaoRepository dietLogRepository;
    private final SleepLogGreenDaoRepository sleepLogRepository;
    private final WaterLogGreenDaoRepository waterLogManager;
    private final WeightLogGreenDaoRepository weightLogDao;
    private final AlarmClockLogGreenDaoRepository alarmDao;
    private final FoodListLogGreenDaoRepository foodListLogRepository;
    private final SportListLogGreenDaoRepository sportDao;
    private final SportInfoGreenDaoRepository sportInfoDao;
    private final SleepStatusGreenDaoRepository sleepRecordRepository;
    private final SleepStatisticGreenDaoRepository sleepStatisticRepository;

    /**
     * Private, so getInstance is the only way to get a manager. The constructor asks the factory
     * for each repository exactly once, and the getters never create another.
     */
    private DataManager(DaoFactory factory) {
        this.factory = factory;
        userProfileDao = factory.newUserInfoRepository();
        goalDao = factory.newSportGoalRepository();
        braceletInfoStore = factory.newDeviceInfoRepository();
        fitnessPlanRepository = factory.newFitnessPlanRepository();
        activeLogDao = factory.newActiveLogRepository();
        dietLogRepository = factory.newFoodLogRepository();
        sleepLogRepository = factory.newSleepLogRepository();
        waterLogManager = factory.newWaterLogRepository();
        weightLogDao = factory.newWeightLogRepository();
        alarmDao = factory.newAlarmClockLogRepository();
        foodListLogRepository = factory.newFoodListLogRepository();
        sportDao = factory.newSportListLogRepository();
        sportInfoDao = factory.newSportInfoRepository();
        sleepRecordRepository = factory.newSleepStatusRepository();
        sleepStatisticRepository = factory.newSleepStatisticRepository();
    }

    public static synchronized DataManager getInstance() {
        DaoFactory factory = DaoFactory.getInstance();
        // The check uses identity, not equals, so any new factory object causes a rebuild, even an
        // equal one. The first call finds null and builds a manager. Later calls with the same
        // factory return the stored manager. After the factory changes, the next call replaces the
        // manager, and its repositories replace the earlier ones.
        if (instance == null || instance.factory != factory) {
            instance = new DataManager(factory);
        }
        return instance;
    }

    public UserInfoGreenDaoRepository getUserProfileDao() {
        return userProfileDao;
    }

    public SportGoalGreenDaoRepository getGoalDao() {
        return goalDao;
    }

    /**
     * The name says bracelet, but this returns the DeviceInfo repository.
     */
    public DeviceInfoGreenDaoRepository getBraceletInfoStore() {
        return braceletInfoStore;
    }

    public FitnessPlanGreenDaoRepository getFitnessPlanRepository() {
        return fitnessPlanRepository;
    }

    public ActiveLogGreenDaoRepository getActiveLogDao() {
        return activeLogDao;
    }

    /**
     * The name says diet, but this returns the FoodLog repository.
     */
    public FoodLogGreenDaoRepository getDietLogRepository() {
        return dietLogRepository;
    }

    public SleepLogGreenDaoRepository getSleepLogRepository() {
        return sleepLogRepository;
    }

    public WaterLogGreenDaoRepository getWaterLogManager() {
        return waterLogManager;
    }

    public WeightLogGreenDaoRepository getWeightLogDao() {
        return weightLogDao;
    }

    public AlarmClockLogGreenDaoRepository getAlarmDao() {
        return alarmDao;
    }

    public FoodListLogGreenDaoRepository getFoodListLogRepository() {
        return foodListLogRepository;
    }

    /**
     * Returns the SportListLog repository, not the SportInfo one. The SportInfo repository comes
     * from getSportInfoDao.
     */
    public SportListLogGreenDaoRepository getSportDao() {
        return sportDao;
    }

    public SportInfoGreenDaoRepository getSportInfoDao() {
        return sportInfoDao;
    }

    /**
     * The name says sleep record, but this returns the SleepStatus repository, not the SleepLog
     * one.
     */
    public SleepStatusGreenDaoRepository getSleepRecordRepository() {
        return sleepRecordRepository;
    }

    public SleepStatisticGreenDaoRepository getSleepStatisticRepository() {
        return sleepStatisticRepository;
    }
}
