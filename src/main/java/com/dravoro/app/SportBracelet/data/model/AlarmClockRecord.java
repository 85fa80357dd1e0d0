/*
 * Plain holder for one band alarm, with getters and setters and an all-fields constructor. The
 * status and mask rules live only in the values callers put into the fields.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One alarm of the band. dayOfWeek is a mask of the repeat days; status is 1 on and 2 off.
 */
public class AlarmClockRecord {

    private Long id;
    private Boolean isRepeat;
    /**
     * Only meaningful together with isRepeat. The class gives no layout for the bits, so keep
     * whatever layout the band uses.
     */
    private Integer dayOfWeek;
    private Date alarmTime;
    /**
     * Any value other than 1 or 2, including null, means neither on nor off.
     */
    private Integer status;
    /**
     * An Integer here, while the records of other kinds keep their calendar as a Date.
     */
    private Integer calendar;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public AlarmClockRecord() {
    }

    /**
     * dayOfWeek, status and calendar are all Integer and sit close together, so swapping them
     * still compiles.
     */
    public AlarmClockRecord(Long id, Boolean isRepeat, Integer dayOfWeek, Date alarmTime, Integer status, Integer calendar, Date modifyDate) {
        this.id = id;
        this.isRepeat = isRepeat;
        this.dayOfWeek = dayOfWeek;
        this.alarmTime = alarmTime;
        this.status = status;
        this.calendar = calendar;
        this.modifyDate = modifyDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(Boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCalendar() {
        return calendar;
    }

    public void setCalendar(Integer calendar) {
        this.calendar = calendar;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
