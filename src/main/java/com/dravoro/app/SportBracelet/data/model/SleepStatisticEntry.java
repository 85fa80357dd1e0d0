/*
 * Plain holder for one sleep total, with getters and setters and no logic. timeStyle decides
 * whether calendar names a day or a month.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * The sleep time of a day (timeStyle 1) or a month (timeStyle 2).
 */
public class SleepStatisticEntry {

    private Long id;
    private Integer timeStyle;
    /**
     * Read together with timeStyle: for a day row it is the day, and for a month row it is the
     * month.
     */
    private Date calendar;
    /**
     * The class gives no unit for this value.
     */
    private Integer sleepTime;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public SleepStatisticEntry() {
    }

    public SleepStatisticEntry(Long id) {
        this.id = id;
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

    public Date getCalendar() {
        return calendar;
    }

    public void setCalendar(Date calendar) {
        this.calendar = calendar;
    }

    public Integer getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Integer sleepTime) {
        this.sleepTime = sleepTime;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
