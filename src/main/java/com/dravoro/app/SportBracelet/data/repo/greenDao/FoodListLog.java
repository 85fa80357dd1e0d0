/*
 * Row holder for the FOOD_LIST_LOG table, filled and read by FoodListLogDao and converted to the
 * FoodItem model by FoodListLogMapper. Every field is a boxed type, so a NULL column can be held
 * as null and round-trips unchanged.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table FOOD_LIST_LOG.
 */
public class FoodListLog {

    /**
     * Primary key. It is null until the row is inserted; FoodListLogDao.updateKeyAfterInsert then
     * sets it to the new row id.
     */
    private Long id;
    private String foodName;
    private Integer calories;
    /**
     * Stored in the table as INTEGER 1 or 0. Any nonzero stored value reads back as true.
     */
    private Boolean isFavorite;
    /**
     * Use counter, raised by FoodListLogGreenDaoRepository.addFoodOfCommon. A null count is
     * treated there as 0.
     */
    private Integer usingTimes;
    /**
     * Stored as epoch milliseconds.
     */
    private java.util.Date lastsynctime;

    public FoodListLog() {
    }

    /**
     * The argument order matches the column order in which FoodListLogDao.readEntity reads the
     * cursor.
     */
    public FoodListLog(Long id, String foodName, Integer calories, Boolean isFavorite, Integer usingTimes, java.util.Date lastsynctime) {
        this.id = id;
        this.foodName = foodName;
        this.calories = calories;
        this.isFavorite = isFavorite;
        this.usingTimes = usingTimes;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getUsingTimes() {
        return usingTimes;
    }

    public void setUsingTimes(Integer usingTimes) {
        this.usingTimes = usingTimes;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
