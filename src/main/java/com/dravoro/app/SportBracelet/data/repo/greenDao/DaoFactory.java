/*
 * Builds, on first request, one DaoSession over the app's SQLite file and keeps it as a singleton.
 * It rebuilds the session when the application context changes. Building it also seeds the food
 * and sport catalogues from raw resources whenever a catalogue table is empty. Each
 * new...Repository call returns a fresh repository wrapping a DAO of that one shared session.
 * cleanUpStore wipes the per-user tables and resets the catalogue flags.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.AbstractDao;

/**
 * Opens the app's database on first use and hands out its stores. The database holds the data of
 * one user; the food and sport catalogues are filled from res/raw when it is created.
 */
public class DaoFactory {
    /**
     * The database file name. Changing it makes the app open a separate, empty database.
     */
    private static final String DB_NAME = "sportbracelet-db";

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static DaoFactory instance;

    private final Context context;
    private final DaoSession session;

    private DaoFactory(Context context) {
        this.context = context;
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, DB_NAME, null).getWritableDatabase();
        session = new DaoMaster(db).newSession();
        // Each catalogue is checked on its own. Existing rows are never duplicated, and a table
        // that is empty is refilled each time the factory is built.
        if (session.getFoodListLogDao().count() == 0) {
            seedFoods();
        }
        if (session.getSportListLogDao().count() == 0) {
            seedSports();
        }
    }

    /** The factory of the running application's database. */
    public static synchronized DaoFactory getInstance() {
        Context context = SBApplication.getInstance();
        // Compares the context by identity. A different application object closes the old database
        // and opens a new factory on the current context.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                // The old connection is closed before it is replaced, so it is not left open.
                instance.session.getDatabase().close();
            }
            instance = new DaoFactory(context);
        }
        return instance;
    }

    /**
     * Deletes the user's data when another account takes over: every log, the profile, goals, plan,
     * band settings and alarms. The catalogues stay, with their favourites and use counts reset.
     */
    public void cleanUpStore() {
        // The catalogue DAOs, FoodListLogDao and SportListLogDao, are left out on purpose so that
        // their rows survive.
        AbstractDao<?, ?>[] userDaos = {session.getUserInfoDao(), session.getSportGoalDao(),
                session.getDeviceInfoDao(), session.getFitnessPlanDao(), session.getActiveLogDao(),
                session.getAlarmClockLogDao(), session.getFoodLogDao(), session.getSleepLogDao(),
                session.getSleepStatusDao(), session.getSleepStatisticDao(), session.getSportInfoDao(),
                session.getWaterLogDao(), session.getWeightLogDao(), session.getSleepAndFoodSavingListDao()};
        for (AbstractDao<?, ?> dao : userDaos) {
            dao.deleteAll();
        }
        List<FoodListLog> foods = session.getFoodListLogDao().loadAll();
        for (FoodListLog food : foods) {
            // Only the per-user marks are reset; names and calories stay as seeded.
            food.setIsFavorite(Boolean.FALSE);
            food.setUsingTimes(Integer.valueOf(0));
        }
        // All catalogue rows are written back in one transaction.
        session.getFoodListLogDao().updateInTx(foods);
        List<SportListLog> sports = session.getSportListLogDao().loadAll();
        for (SportListLog sport : sports) {
            sport.setIsFavorite(Boolean.FALSE);
            sport.setUsingTimes(Integer.valueOf(0));
        }
        session.getSportListLogDao().updateInTx(sports);
        // Empties the session's identity scope, so entities of the previous user that it still
        // caches are not handed out again.
        session.clear();
    }

    /**
     * Each call creates a new repository, but every repository shares this factory's one session
     * and its DAOs.
     */
    public UserInfoGreenDaoRepository newUserInfoRepository() {
        return new UserInfoGreenDaoRepository(session.getUserInfoDao());
    }

    public SportGoalGreenDaoRepository newSportGoalRepository() {
        return new SportGoalGreenDaoRepository(session.getSportGoalDao());
    }

    public DeviceInfoGreenDaoRepository newDeviceInfoRepository() {
        return new DeviceInfoGreenDaoRepository(session.getDeviceInfoDao());
    }

    public FitnessPlanGreenDaoRepository newFitnessPlanRepository() {
        return new FitnessPlanGreenDaoRepository(session.getFitnessPlanDao());
    }

    public ActiveLogGreenDaoRepository newActiveLogRepository() {
        return new ActiveLogGreenDaoRepository(session.getActiveLogDao());
    }

    public FoodLogGreenDaoRepository newFoodLogRepository() {
        return new FoodLogGreenDaoRepository(session.getFoodLogDao());
    }

    public SleepLogGreenDaoRepository newSleepLogRepository() {
        return new SleepLogGreenDaoRepository(session.getSleepLogDao());
    }

    public WaterLogGreenDaoRepository newWaterLogRepository() {
        return new WaterLogGreenDaoRepository(session.getWaterLogDao());
    }

    public WeightLogGreenDaoRepository newWeightLogRepository() {
        return new WeightLogGreenDaoRepository(session.getWeightLogDao());
    }

    public AlarmClockLogGreenDaoRepository newAlarmClockLogRepository() {
        return new AlarmClockLogGreenDaoRepository(session.getAlarmClockLogDao());
    }

    public FoodListLogGreenDaoRepository newFoodListLogRepository() {
        return new FoodListLogGreenDaoRepository(session.getFoodListLogDao());
    }

    public SportListLogGreenDaoRepository newSportListLogRepository() {
        return new SportListLogGreenDaoRepository(session.getSportListLogDao());
    }

    public SportInfoGreenDaoRepository newSportInfoRepository() {
        return new SportInfoGreenDaoRepository(session.getSportInfoDao());
    }

    public SleepStatusGreenDaoRepository newSleepStatusRepository() {
        return new SleepStatusGreenDaoRepository(session.getSleepStatusDao());
    }

    public SleepStatisticGreenDaoRepository newSleepStatisticRepository() {
        return new SleepStatisticGreenDaoRepository(session.getSleepStatisticDao());
    }

    private void seedFoods() {
        List<FoodListLog> rows = new ArrayList<FoodListLog>();
        for (String[] item : readCatalogue(R.raw.food_list)) {
            // item[1] must be an integer, or Integer.valueOf throws NumberFormatException. A null
            // id lets SQLite assign the key, and each food starts as not favourite with zero uses.
            rows.add(new FoodListLog(null, item[0], Integer.valueOf(item[1]), Boolean.FALSE, Integer.valueOf(0), new Date(0L)));
        }
        // One transaction inserts the whole catalogue.
        session.getFoodListLogDao().insertInTx(rows);
    }

    private void seedSports() {
        List<SportListLog> rows = new ArrayList<SportListLog>();
        for (String[] item : readCatalogue(R.raw.sport_list)) {
            // Same row shape as the food catalogue: a null key, the name, the calories, not
            // favourite and zero uses.
            rows.add(new SportListLog(null, item[0], Integer.valueOf(item[1]), Boolean.FALSE, Integer.valueOf(0), new Date(0L)));
        }
        session.getSportListLogDao().insertInTx(rows);
    }

    /** The name and calories of each line "name,calories" of a catalogue file. */
    private List<String[]> readCatalogue(int resId) {
        List<String[]> items = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resId)));
        try {
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Splitting at the last comma keeps commas inside names. For example, "Rice,
                    // boiled,130" gives name "Rice, boiled" and calories "130".
                    int comma = line.lastIndexOf(',');
                    // Lines with no comma, including blank lines, are skipped, and so are lines
                    // that start with a comma and would have an empty name.
                    if (comma > 0) {
                        items.add(new String[] {line.substring(0, comma).trim(), line.substring(comma + 1).trim()});
                    }
                }
            } finally {
                // The reader is closed even when reading fails partway.
                reader.close();
            }
        } catch (IOException e) {
            // Throwing here stops the seeding before any insert, so the table stays empty and the
            // next construction tries again.
            throw new IllegalStateException("cannot read catalogue", e);
        }
        return items;
    }
}
