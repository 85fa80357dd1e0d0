/*
 * Row holder for the SLEEP_LOG table, with every field boxed so a NULL column can be held as null.
 * Its date fields are java.util.Date objects.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SLEEP_LOG.
 */
public class SleepLog {

    /**
     * Primary key; null until the row is stored.
     */
    private Long id;
    /**
     * The time the record belongs to, held as a Date.
     */
    private java.util.Date calendar;
    private Long sleepTime;
    private java.util.Date startTime;
    /**
     * Held as a Date like calendar and startTime.
     */
    private java.util.Date lastsynctime;

    public SleepLog() {
    }

    /**
     * Sets every field at once, so a row can be rebuilt in a single call.
     */
    public SleepLog(Long id, java.util.Date calendar, Long sleepTime, java.util.Date startTime, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.sleepTime = sleepTime;
        this.startTime = startTime;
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

    public Long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
