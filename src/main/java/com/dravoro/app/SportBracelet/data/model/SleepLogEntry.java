/*
 * Plain holder for one night of sleep, with an empty constructor, an id-only constructor and an
 * all-fields constructor. sleepTime is a length, not a point in time.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One night of sleep: the day, the start and the length in minutes. A length of 0 marks a day
 * with no sleep logged.
 */
public class SleepLogEntry {

    private Long id;
    private Date date;
    private Date startTime;
    /**
     * Minutes, so 450 means 7.5 hours. A value of 0 marks a day with no sleep logged, so it is not
     * a real night.
     */
    private Long sleepTime;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public SleepLogEntry() {
    }

    public SleepLogEntry(Long id) {
        this.id = id;
    }

    /**
     * Fills every field at once. date and startTime are both Date and sit next to each other, so
     * swapping them still compiles.
     */
    public SleepLogEntry(Long id, Date date, Date startTime, Long sleepTime, Date modifyDate) {
        this.id = id;
        this.date = date;
        this.startTime = startTime;
        this.sleepTime = sleepTime;
        this.modifyDate = modifyDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
