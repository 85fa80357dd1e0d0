/*
 * Plain holder for one food log row, with an empty constructor, an id-only constructor and an
 * all-fields constructor. The calories of a row follow from the portion count and the per-portion
 * value.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One eaten food: the day, the food, the number of portions, calories per portion (in cal)
 * and the meal.
 */
public class DietRecord {

    private Long id;
    private Date calendar;
    private String foodName;
    /**
     * The number of portions. The calories of the entry are eatNumber × calories, so 2 portions at
     * 150,000 cal give 300,000 cal. The product of a Long and an Integer is computed as a long.
     */
    private Long eatNumber;
    private Integer calories;
    /**
     * An Integer code for the meal. The class does not define its values or check them.
     */
    private Integer mealTime;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public DietRecord() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public DietRecord(Long id) {
        this.id = id;
    }

    /**
     * Fills every field at once. calories and mealTime are both Integer and sit next to each
     * other, so swapping them still compiles.
     */
    public DietRecord(Long id, Date calendar, String foodName, Long eatNumber, Integer calories, Integer mealTime, Date modifyDate) {
        this.id = id;
        this.calendar = calendar;
        this.foodName = foodName;
        this.eatNumber = eatNumber;
        this.calories = calories;
        this.mealTime = mealTime;
        this.modifyDate = modifyDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCalendar() {
        return calendar;
    }

    public void setCalendar(Date calendar) {
        this.calendar = calendar;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public Long getEatNumber() {
        return eatNumber;
    }

    public void setEatNumber(Long eatNumber) {
        this.eatNumber = eatNumber;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Integer getMealTime() {
        return mealTime;
    }

    public void setMealTime(Integer mealTime) {
        this.mealTime = mealTime;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
