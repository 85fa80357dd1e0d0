/*
 * Holds one SLEEP_STATISTIC row as plain fields that SleepStatisticDao fills and reads. Every
 * field may be null, and id stays null until an insert sets it.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SLEEP_STATISTIC.
 */
public class SleepStatistic {

    private Long id;
    /**
     * SleepStatisticGreenDaoRepository stores 1 here for a day total and 2 for a month total, and
     * treats null as 1.
     */
    private Integer timeStyle;
    private java.util.Date calendar;
    /**
     * Kept as an Integer; the DAO binds it as a long and reads it back with getInt.
     */
    private Integer sleepTime;
    private java.util.Date lastsynctime;

    public SleepStatistic() {
    }

    public SleepStatistic(Long id, Integer timeStyle, java.util.Date calendar, Integer sleepTime, java.util.Date lastsynctime) {
        this.id = id;
        this.timeStyle = timeStyle;
        this.calendar = calendar;
        this.sleepTime = sleepTime;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTimeStyle() {
        return timeStyle;
    }

    public void setTimeStyle(Integer timeStyle) {
        this.timeStyle = timeStyle;
    }

    public java.util.Date getCalendar() {
        return calendar;
    }

    public void setCalendar(java.util.Date calendar) {
        this.calendar = calendar;
    }

    public Integer getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Integer sleepTime) {
        this.sleepTime = sleepTime;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
