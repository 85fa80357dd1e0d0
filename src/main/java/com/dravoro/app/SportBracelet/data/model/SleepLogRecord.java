/*
 * Plain holder for one span of a sleep state, with an empty constructor, an id-only constructor
 * and an all-fields constructor. The span runs between two millisecond times held as Long.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One sleep state span, start and end in ms. A state of -1 marks a day with none.
 */
public class SleepLogRecord {

    private Long id;
    private Date calendar;
    /**
     * Milliseconds as a Long, not a Date, despite the name. The span lasts (endDate − startDate) /
     * 60,000 minutes, so a span of 1,800,000 ms is 30 minutes.
     */
    private Long startDate;
    private Long endDate;
    private Integer sleepStatus;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public SleepLogRecord() {
    }

    public SleepLogRecord(Long id) {
        this.id = id;
    }

    /**
     * startDate and endDate are both Long and sit next to each other, so swapping them still
     * compiles.
     */
    public SleepLogRecord(Long id, Date calendar, Long startDate, Long endDate, Integer sleepStatus, Date modifyDate) {
        this.id = id;
        this.calendar = calendar;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sleepStatus = sleepStatus;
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

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(Integer sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
