/*
 * Plain holder for one row of band counts, with getters and setters. The meaning of a row depends
 * on timeStyle. floor starts at 0, and the other fields start at null. heartRate, deviceDate and
 * userId travel with the object but are not stored, and userId has no getter.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * The band's counts for an hour (timeStyle 1), a day (2) or a month (3), or the live counts
 * (timeStyle 10). Distance is in cm, calories in cal, the active time in ms.
 */
public class DailySportsStatus {

    private Long id;
    private Date date;
    /** The hour of an hourly row. */
    private Integer number;
    /**
     * Decides how date and number are read. Only an hourly row uses number, and the class does not
     * check that the two fields match.
     */
    private Integer timeStyle;
    private Long steps;
    /**
     * An Integer count of cm, so it tops out at 2,147,483,647 cm, which is about 21,474 km.
     */
    private Integer distance;
    private Integer calories;
    /**
     * Milliseconds, so 30 active minutes are stored as 1,800,000.
     */
    private Long active;
    /** The band counts no floors, so its rows hold 0. */
    private Integer floor = Integer.valueOf(0);
    private Integer sleepStatus;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;
    /** Not stored. */
    private Integer heartRate;
    /** Not stored. */
    private Date deviceDate;
    /** Not stored: the database holds one user. */
    private Integer userId;

    public DailySportsStatus() {
    }

    /**
     * Sets only the id. floor is still 0 from its initializer, and every other field stays null.
     */
    public DailySportsStatus(Long id) {
        this.id = id;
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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTimeStyle() {
        return timeStyle;
    }

    public void setTimeStyle(Integer timeStyle) {
        this.timeStyle = timeStyle;
    }

    public Long getSteps() {
        return steps;
    }

    public void setSteps(Long steps) {
        this.steps = steps;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Long getActive() {
        return active;
    }

    public void setActive(Long active) {
        this.active = active;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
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

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Date getDeviceDate() {
        return deviceDate;
    }

    public void setDeviceDate(Date deviceDate) {
        this.deviceDate = deviceDate;
    }

    /**
     * There is no getter, so a value set here cannot be read back through this class.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
