/*
 * Row object for the ACTIVE_LOG table. Its seven fields map one to one, in order, onto the columns
 * that ActiveLogDao creates, binds and reads. Every field is nullable, and null becomes SQL NULL.
 * Dates are kept in the table as epoch milliseconds. ActiveLogMapper converts these rows to
 * ActiveLog2 models for the repository, so callers above the repository never see this type.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table ACTIVE_LOG.
 */
public class ActiveLog {

    /**
     * Null until the row is inserted. ActiveLogDao.updateKeyAfterInsert then writes the new row id
     * here.
     */
    private Long id;
    /**
     * ActiveLogGreenDaoRepository selects and deletes a day's logs by comparing this column with
     * the day's instant.
     */
    private java.util.Date calendar;
    private java.util.Date startTime;
    private Long activeTime;
    private String sportName;
    /**
     * An Integer, stored as a 64-bit INTEGER column and read back with getInt.
     */
    private Integer caloriePerUnit;
    private java.util.Date lastsynctime;

    public ActiveLog() {
    }

    /**
     * The argument order must match the order in which ActiveLogDao.readEntity reads the cursor
     * columns.
     */
    public ActiveLog(Long id, java.util.Date calendar, java.util.Date startTime, Long activeTime, String sportName, Integer caloriePerUnit, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.startTime = startTime;
        this.activeTime = activeTime;
        this.sportName = sportName;
        this.caloriePerUnit = caloriePerUnit;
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

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public Long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public Integer getCaloriePerUnit() {
        return caloriePerUnit;
    }

    public void setCaloriePerUnit(Integer caloriePerUnit) {
        this.caloriePerUnit = caloriePerUnit;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
