/*
 * Row holder for the SLEEP_AND_FOOD_SAVING_LIST table, filled and written by
 * SleepAndFoodSavingListDao. Every field is boxed, so a NULL column can be held as null and is
 * written back as NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SLEEP_AND_FOOD_SAVING_LIST.
 */
public class SleepAndFoodSavingList {

    /**
     * Primary key. It is null until the row is inserted;
     * SleepAndFoodSavingListDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;
    private Integer listStyle;
    /**
     * Stored as TEXT. A null value leaves the column NULL.
     */
    private String dataName;
    private Integer dataValuePerUnit;
    private Integer dataPickTimes;
    /**
     * Stored as epoch milliseconds in an INTEGER column.
     */
    private java.util.Date lastsynctime;

    public SleepAndFoodSavingList() {
    }

    /**
     * The argument order matches the column order that SleepAndFoodSavingListDao.readEntity reads
     * from the cursor.
     */
    public SleepAndFoodSavingList(Long id, Integer listStyle, String dataName, Integer dataValuePerUnit, Integer dataPickTimes, java.util.Date lastsynctime) {
        this.id = id;
        this.listStyle = listStyle;
        this.dataName = dataName;
        this.dataValuePerUnit = dataValuePerUnit;
        this.dataPickTimes = dataPickTimes;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getListStyle() {
        return listStyle;
    }

    public void setListStyle(Integer listStyle) {
        this.listStyle = listStyle;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public Integer getDataValuePerUnit() {
        return dataValuePerUnit;
    }

    public void setDataValuePerUnit(Integer dataValuePerUnit) {
        this.dataValuePerUnit = dataValuePerUnit;
    }

    public Integer getDataPickTimes() {
        return dataPickTimes;
    }

    public void setDataPickTimes(Integer dataPickTimes) {
        this.dataPickTimes = dataPickTimes;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
