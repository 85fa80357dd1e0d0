/*
 * Row holder for the FOOD_LOG table, written and read by FoodLogDao and converted to DietRecord by
 * FoodLogMapper. Every field is boxed, so a NULL column comes back as null and is written back as
 * NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table FOOD_LOG.
 */
public class FoodLog {

    /**
     * Primary key. It is null until the row is inserted; FoodLogDao.updateKeyAfterInsert then sets
     * it.
     */
    private Long id;
    /**
     * The time the record belongs to. FoodLogGreenDaoRepository selects a day's records by this
     * value, from local midnight through the day's last millisecond.
     */
    private java.util.Date calendar;
    /**
     * A value of -1 marks a day whose foods were all removed; getLogListWithoutEmpty drops such
     * records.
     */
    private Integer calories;
    private Long eatNumber;
    private String foodName;
    private Integer mealTime;
    /**
     * Stored as epoch milliseconds.
     */
    private java.util.Date lastsynctime;

    public FoodLog() {
    }

    /**
     * The argument order follows the column order that FoodLogDao.readEntity reads.
     */
    public FoodLog(Long id, java.util.Date calendar, Integer calories, Long eatNumber, String foodName, Integer mealTime, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.calories = calories;
        this.eatNumber = eatNumber;
        this.foodName = foodName;
        this.mealTime = mealTime;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCalendar() {
        return calendar;
    }

    public void setCalendar(java.util.Date calendar) {
        this.calendar = calendar;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Long getEatNumber() {
        return eatNumber;
    }

    public void setEatNumber(Long eatNumber) {
        this.eatNumber = eatNumber;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public Integer getMealTime() {
        return mealTime;
    }

    public void setMealTime(Integer mealTime) {
        this.mealTime = mealTime;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
