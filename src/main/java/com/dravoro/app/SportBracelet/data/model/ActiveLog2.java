/*
 * Plain holder for one activity log row. Only the all-fields constructor does anything beyond the
 * getters and setters.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One logged activity: the day, the start, the duration in minutes, the sport and its
 * calories per hour (in cal).
 */
public class ActiveLog2 {

    private Long id;
    /**
     * The day the row belongs to. startTime holds the start of the activity as a separate Date,
     * and each is set on its own.
     */
    private Date calendar;
    private Date startTime;
    /**
     * Minutes. Together with the hourly rate, 30 minutes at 600 cal per hour comes to 600 × 30 /
     * 60 = 300 cal.
     */
    private Long duration;
    private String sportName;
    private Integer caloriePerUnit;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public ActiveLog2() {
    }

    /**
     * Fills every field at once. Neighbouring arguments share types (calendar and startTime are
     * both Date, and modifyDate is another Date), so swapped arguments still compile.
     */
    public ActiveLog2(Long id, Date calendar, Date startTime, Long duration, String sportName, Integer caloriePerUnit, Date modifyDate) {
        this.id = id;
        this.calendar = calendar;
        this.startTime = startTime;
        this.duration = duration;
        this.sportName = sportName;
        this.caloriePerUnit = caloriePerUnit;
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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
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

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
