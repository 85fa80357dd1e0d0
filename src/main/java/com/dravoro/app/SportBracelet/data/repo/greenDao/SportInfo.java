/*
 * Holds one SPORT_INFO row as nullable boxed fields that SportInfoDao reads and writes;
 * SportInfoGreenDaoRepository converts it to and from DailySportsStatus through SportInfoMapper.
 * Whether the row is an hourly, daily, monthly or live count is told only by timestyle.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SPORT_INFO.
 */
public class SportInfo {

    private Long id;
    /**
     * Stored as epoch milliseconds; for the band's hourly rows it is the day at 00:00.
     */
    private java.util.Date calendar;
    /**
     * For hourly rows, the hour of day from 0 to 23 that the row counts, as getSportInfo matches
     * it.
     */
    private Integer number;
    /**
     * 1 hour, 2 day, 3 month, 10 live; null on hourly rows sent by the band, which the hourly
     * query also accepts.
     */
    private Integer timestyle;
    /**
     * Steps and active are Long while the other counts are Integer, and SportInfoDao reads them
     * with getLong and getInt to match.
     */
    private Long steps;
    private Integer distance;
    private Integer calories;
    private Long active;
    private Integer floor;
    private Integer sleepstatus;
    private java.util.Date lastsynctime;

    public SportInfo() {
    }

    /**
     * Arguments follow the column order, which is how SportInfoDao.readEntity passes the cursor
     * values in.
     */
    public SportInfo(Long id, java.util.Date calendar, Integer number, Integer timestyle, Long steps, Integer distance, Integer calories, Long active, Integer floor, Integer sleepstatus, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.number = number;
        this.timestyle = timestyle;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.active = active;
        this.floor = floor;
        this.sleepstatus = sleepstatus;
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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTimestyle() {
        return timestyle;
    }

    public void setTimestyle(Integer timestyle) {
        this.timestyle = timestyle;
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

    public Integer getSleepstatus() {
        return sleepstatus;
    }

    public void setSleepstatus(Integer sleepstatus) {
        this.sleepstatus = sleepstatus;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
