/*
 * Exercises the data layer through the DataManager singleton, one store after another: each test
 * writes entities with a store's add, save or list-replacing call, then reads them back by day,
 * id, time style or name. Dates come from day() and at(), so every record falls on a fixed March
 * in the default time zone. The assertions pin down which rows a day query returns and which
 * empty-day markers it hides. The last test also checks that DaoFactory.cleanUpStore clears the
 * user's logs and choices but keeps the food and sport catalogues.
 */
package com.dravoro.app.SportBracelet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravoro.app.SportBracelet.data.manager.DataManager;
import com.dravoro.app.SportBracelet.data.model.ActiveItem;
import com.dravoro.app.SportBracelet.data.model.ActiveLog2;
import com.dravoro.app.SportBracelet.data.model.AlarmClockRecord;
import com.dravoro.app.SportBracelet.data.model.DailySportsStatus;
import com.dravoro.app.SportBracelet.data.model.DietRecord;
import com.dravoro.app.SportBracelet.data.model.FoodItem;
import com.dravoro.app.SportBracelet.data.model.GoalEntity;
import com.dravoro.app.SportBracelet.data.model.SleepLogEntry;
import com.dravoro.app.SportBracelet.data.model.SleepStatisticEntry;
import com.dravoro.app.SportBracelet.data.model.SportSleepInfo;
import com.dravoro.app.SportBracelet.data.model.UserProfile;
import com.dravoro.app.SportBracelet.data.model.WaterLogEntry;
import com.dravoro.app.SportBracelet.data.model.WeightLog2;
import com.dravoro.app.SportBracelet.data.repo.greenDao.DaoFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /**
     * Midnight of the given day: clear() zeroes every field, including hour, minute, second and
     * millisecond, before the date is set, so two calls for the same day compare equal and mark a
     * clean day start.
     */
    private static Calendar day(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, dayOfMonth);
        return c;
    }

    /**
     * The given whole hour of that day; for example at(3, 23) is the last hour of day 3 and still
     * counts as day 3 in the water lists below.
     */
    private static Date at(int dayOfMonth, int hour) {
        Calendar c = day(dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTime();
    }

    @Test
    public void dayLogsAreSavedReadByDayEditedAndDeleted() {
        // Every store is reached through this one instance, so the id that add or save puts on an
        // entity can be passed back to getById and delete.
        DataManager dm = DataManager.getInstance();

        // water: a day's list replaces that day only; the -1 mark of an emptied day is hidden
        dm.getWaterLogManager().saveLogList(day(3), new ArrayList<WaterLogEntry>(Arrays.asList(
                new WaterLogEntry(null, at(3, 8), 2500L, at(3, 8)), new WaterLogEntry(null, at(3, 23), 1000L, at(3, 23)))));
        // Saving day 4 leaves the two day-3 rows in place, which the next assertion relies on.
        dm.getWaterLogManager().saveLogList(day(4), Arrays.asList(new WaterLogEntry(null, at(4, 9), 500L, at(4, 9))));
        assertEquals(2, dm.getWaterLogManager().getLogListWithoutEmpty(day(3)).size());
        // Replacing day 3 with a single entry of amount -1 drops both earlier rows: getLogList
        // still returns that marker, getLogListWithoutEmpty filters it out, and day 4's 500 is
        // untouched.
        dm.getWaterLogManager().saveLogList(day(3), Arrays.asList(new WaterLogEntry(null, at(3, 0), -1L, at(3, 9))));
        assertEquals(1, dm.getWaterLogManager().getLogList(day(3)).size());
        assertTrue(dm.getWaterLogManager().getLogListWithoutEmpty(day(3)).isEmpty());
        assertEquals(500L, dm.getWaterLogManager().getLogListWithoutEmpty(day(4)).get(0).getAmount().longValue());

        // weight: added, edited through its id, found as the last log before a later day, deleted
        WeightLog2 weight = new WeightLog2(null, at(3, 7), 70000L, 20L, at(3, 7));
        // add fills in the id on this object, and the save, getById and delete calls below reuse
        // it.
        dm.getWeightLogDao().add(weight);
        dm.getWeightLogDao().add(new WeightLog2(null, at(5, 7), 69000L, 20L, at(5, 7)));
        weight.setWeight(71000L);
        // save updates the existing row rather than adding one, so day 3 still holds exactly one
        // log.
        dm.getWeightLogDao().save(weight);
        assertEquals(1, dm.getWeightLogDao().getLogListWithoutEmpty(day(3)).size());
        assertEquals(71000L, dm.getWeightLogDao().getById(weight.getId()).getWeight().longValue());
        // getlastLog looks strictly before the given day: from day 5 it returns the day-3 log, not
        // day 5's own, and from day 3 it finds nothing.
        assertEquals(weight.getId(), dm.getWeightLogDao().getlastLog(day(5)).getId());
        assertNull(dm.getWeightLogDao().getlastLog(day(3)));
        dm.getWeightLogDao().delete(weight.getId());
        assertTrue(dm.getWeightLogDao().getLogListWithoutEmpty(day(3)).isEmpty());
        // Only the day-5 log remains after the delete.
        assertEquals(1, dm.getWeightLogDao().getAll().size());

        // food
        DietRecord food = new DietRecord(null, at(3, 12), "Rice", 2L, 130000, 1, at(3, 12));
        dm.getDietLogRepository().saveLog(food);
        dm.getDietLogRepository().saveLog(new DietRecord(null, at(4, 12), "Egg", 1L, 155000, 0, at(4, 12)));
        food.setEatNumber(3L);
        // The second saveLog of the same object updates it, because the first call gave it an id;
        // day 3 keeps one record, now with 3 portions, and day 4's record stays on its own day.
        dm.getDietLogRepository().saveLog(food);
        List<DietRecord> foods = dm.getDietLogRepository().getLogListWithoutEmpty(day(3));
        assertEquals(1, foods.size());
        assertEquals(3L, foods.get(0).getEatNumber().longValue());
        dm.getDietLogRepository().delete(food.getId());
        // Deleting leaves no marker behind, so even the unfiltered list is empty.
        assertTrue(dm.getDietLogRepository().getLogList(day(3)).isEmpty());

        // sleep: a zero length marks an emptied day; a band range is stored once
        dm.getSleepLogRepository().add(new SleepLogEntry(null, at(3, 0), at(3, 1), 420L, at(3, 9)));
        // The day-4 entry is stored but hidden from getLogListWithoutEmpty.
        dm.getSleepLogRepository().saveOneDayList(day(4), Arrays.asList(new SleepLogEntry(null, at(4, 0), at(4, 0), 0L, at(4, 9))));
        assertEquals(420L, dm.getSleepLogRepository().getLogListWithoutEmpty(day(3)).get(0).getSleepTime().longValue());
        assertTrue(dm.getSleepLogRepository().getLogListWithoutEmpty(day(4)).isEmpty());
        SportSleepInfo range = new SportSleepInfo(null);
        range.setRecordTime(at(5, 8));
        range.setSleepTime(at(5, 1));
        range.setDuration(360L);
        // isExist turns from false to true after add, so an existing range can be detected before
        // a second add; getLogList on day 5 returns the range as a log whose sleep time is the 360
        // duration.
        assertFalse(dm.getSleepLogRepository().isExist(range));
        dm.getSleepLogRepository().add(range);
        assertTrue(dm.getSleepLogRepository().isExist(range));
        assertEquals(360L, dm.getSleepLogRepository().getLogList(day(5)).get(0).getSleepTime().longValue());

        // activity
        ActiveLog2 run = new ActiveLog2(null, at(3, 18), at(3, 18), 30L, "Running", 600000, at(3, 18));
        dm.getActiveLogDao().saveLog(run);
        run.setDuration(45L);
        // As with food, the second saveLog updates the stored row by its id instead of adding
        // another.
        dm.getActiveLogDao().saveLog(run);
        assertEquals(45L, dm.getActiveLogDao().getById(run.getId()).getDuration().longValue());
        // The run on day 3 does not spill into day 4.
        assertTrue(dm.getActiveLogDao().getLogListWithoutEmpty(day(4)).isEmpty());
        dm.getActiveLogDao().delete(run.getId());
        assertTrue(dm.getActiveLogDao().getLogListWithoutEmpty(day(3)).isEmpty());

        // alarms
        AlarmClockRecord alarm = new AlarmClockRecord(null, false, 0, at(3, 6), 1, 0, at(3, 6));
        dm.getAlarmDao().add(alarm);
        alarm.setStatus(2);
        dm.getAlarmDao().save(alarm);
        // getAllWithoutEmpty lists alarms without a date, so the edited status is read back
        // directly.
        assertEquals(2, dm.getAlarmDao().getAllWithoutEmpty().get(0).getStatus().intValue());
        dm.getAlarmDao().delete(alarm.getId());
        assertTrue(dm.getAlarmDao().getAllWithoutEmpty().isEmpty());
    }

    @Test
    public void singleRowStoresAreCreatedOnFirstRead() {
        DataManager dm = DataManager.getInstance();
        // getEntity creates and stores the single row on first read, so it already has an id and
        // the default weight of 60000.
        UserProfile profile = dm.getUserProfileDao().getEntity();
        assertNotNull(profile.getId());
        assertEquals(60000L, profile.getWeight().longValue());
        profile.setName("Ann");
        dm.getUserProfileDao().save(profile);
        assertEquals("Ann", dm.getUserProfileDao().getEntity().getName());
        // Later reads return the same row with the saved change, not a new default.
        assertEquals(profile.getId(), dm.getUserProfileDao().getEntity().getId());

        // The goal, bracelet-info and fitness-plan stores also create their row on first read,
        // with 10000 steps, main goal "0" and mode 0.
        assertEquals(10000, dm.getGoalDao().getEntity().getSteps().intValue());
        assertEquals("0", dm.getBraceletInfoStore().getEntity().getMainGoal());
        assertEquals(0, dm.getFitnessPlanRepository().getEntity().getMode().intValue());
    }

    @Test
    public void sportInfoAndSleepStatisticsAreFoundByTimeStyle() {
        DataManager dm = DataManager.getInstance();
        assertNull(dm.getSportInfoDao().getRealTimeInfo());
        // Two calls on the same day create one daily row: the read at 20:00 finds it with zero
        // steps.
        dm.getSportInfoDao().initInfoIfnoDataOf(at(3, 10));
        dm.getSportInfoDao().initInfoIfnoDataOf(at(3, 11));
        DailySportsStatus daily = dm.getSportInfoDao().getDailySportInfo(at(3, 20));
        assertEquals(0L, daily.getSteps().longValue());
        daily.setSteps(5000L);
        dm.getSportInfoDao().save(daily);
        // Style 2 returns the daily row of the given day only; another day, or style 3, gives
        // null.
        assertEquals(5000L, dm.getSportInfoDao().getSportInfo(2, day(3)).getSteps().longValue());
        assertNull(dm.getSportInfoDao().getSportInfo(2, day(4)));
        assertNull(dm.getSportInfoDao().getSportInfo(3, day(3)));
        // the band's hourly rows: the day at 00:00, the hour as number, no style
        DailySportsStatus hour = new DailySportsStatus();
        hour.setDate(at(3, 0));
        hour.setNumber(9);
        hour.setSteps(700L);
        // Hourly rows are matched by the hour of the looked-up time against their number: 9:30
        // finds the row numbered 9, and 10:30 finds nothing.
        dm.getSportInfoDao().add(hour);
        Calendar nineThirty = day(3);
        nineThirty.set(Calendar.HOUR_OF_DAY, 9);
        nineThirty.set(Calendar.MINUTE, 30);
        assertEquals(700L, dm.getSportInfoDao().getSportInfo(1, nineThirty).getSteps().longValue());
        nineThirty.add(Calendar.HOUR_OF_DAY, 1);
        assertNull(dm.getSportInfoDao().getSportInfo(1, nineThirty));

        SleepStatisticEntry month = new SleepStatisticEntry(null);
        month.setTimeStyle(2);
        month.setCalendar(at(1, 0));
        month.setSleepTime(9000);
        // A style-2 statistic stored on the first of the month is returned for any day of that
        // month, here the 20th, but not for style 1.
        dm.getSleepStatisticRepository().addAll(Arrays.asList(month));
        assertEquals(9000, dm.getSleepStatisticRepository().getLogList(day(20), 2).get(0).getSleepTime().intValue());
        assertTrue(dm.getSleepStatisticRepository().getLogList(day(20), 1).isEmpty());
    }

    @Test
    public void cataloguesAreSearchedAndCleanUpKeepsThemButClearsTheUser() {
        DataManager dm = DataManager.getInstance();
        // The food catalogue is already filled before any write, so id 15 exists.
        assertNotNull(dm.getFoodListLogRepository().getById(15L));
        // getFood matches by substring: every name it returns contains "an".
        List<FoodItem> found = dm.getFoodListLogRepository().getFood("an");
        assertTrue(found.size() > 0);
        for (FoodItem item : found) {
            assertTrue(item.getName().contains("an"));
        }
        dm.getFoodListLogRepository().setFoodIsFavorite("Apple", true);
        dm.getFoodListLogRepository().addFoodOfCommon("Apple");
        // Favorite and common marks are kept apart, and each list starts with the marked food.
        assertTrue(dm.getFoodListLogRepository().getFoodExactly("Apple").get(0).getIsFavorite());
        assertEquals("Apple", dm.getFoodListLogRepository().getFavorite().get(0).getName());
        assertEquals("Apple", dm.getFoodListLogRepository().getCommonList().get(0).getName());
        dm.getSportDao().setSportIsFavorite("Running", true);
        // Kept so its calories can be compared after the clean-up.
        ActiveItem running = dm.getSportDao().getSportExactly("Running").get(0);
        assertEquals(1, dm.getSportDao().getFavorite().size());

        UserProfile profile = dm.getUserProfileDao().getEntity();
        profile.setAccount("a@example.com");
        dm.getUserProfileDao().save(profile);
        dm.getWaterLogManager().saveLogList(day(3), Arrays.asList(new WaterLogEntry(null, at(3, 8), 2500L, at(3, 8))));
        GoalEntity goal = dm.getGoalDao().getEntity();
        goal.setSteps(5);
        dm.getGoalDao().save(goal);

        // Wipes the store while the singletons stay in use; the checks below read through the same
        // dm.
        DaoFactory.getInstance().cleanUpStore();

        // The logs are gone, the profile's account is back to the empty string, and the goal reads
        // back with its 10000-step default.
        assertTrue(dm.getWaterLogManager().getLogList(day(3)).isEmpty());
        assertEquals("", dm.getUserProfileDao().getEntity().getAccount());
        assertEquals(10000, dm.getGoalDao().getEntity().getSteps().intValue());
        // Favorite and common marks are cleared for both catalogues, but the sport catalogue
        // itself stays: a search for "Run" still returns an item with Running's calories.
        assertTrue(dm.getFoodListLogRepository().getFavorite().isEmpty());
        assertTrue(dm.getFoodListLogRepository().getCommonList().isEmpty());
        assertTrue(dm.getSportDao().getFavorite().isEmpty());
        assertEquals(running.getCalories(), dm.getSportDao().getSport("Run").get(0).getCalories());
    }
}
