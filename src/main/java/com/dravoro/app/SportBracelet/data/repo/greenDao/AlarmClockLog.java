/*
 * Row object for the ALARM_CLOCK_LOG table. Its seven fields map in order onto the columns that
 * AlarmClockLogDao creates, binds and reads, and every field is nullable. Unlike ActiveLog, the
 * calendar field here is an Integer rather than a date, and isRepeat is a Boolean that the DAO
 * keeps as 1 or 0. AlarmClockLogMapper converts these rows to AlarmClockRecord models.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table ALARM_CLOCK_LOG.
 */
public class AlarmClockLog {

    /**
     * Null until inserted; AlarmClockLogDao.updateKeyAfterInsert sets it.
     */
    private Long id;
    /**
     * AlarmClockLogGreenDaoRepository.getAllWithoutEmpty skips rows where this is null.
     */
    private java.util.Date alarmTime;
    private Integer dayOfWeek;
    /**
     * A plain INTEGER column, not a date.
     */
    private Integer calendar;
    private Integer alarmState;
    /**
     * Stored as 1 for true and 0 for false. Null stays NULL.
     */
    private Boolean isRepeat;
    private java.util.Date lastsynctime;

    public AlarmClockLog() {
    }

    /**
     * The argument order must match the order in which AlarmClockLogDao.readEntity reads the
     * cursor columns.
     */
    public AlarmClockLog(Long id, java.util.Date alarmTime, Integer dayOfWeek, Integer calendar, Integer alarmState, Boolean isRepeat, java.util.Date lastsynctime) {
        this.id = id;
        this.alarmTime = alarmTime;
        this.dayOfWeek = dayOfWeek;
        this.calendar = calendar;
        this.alarmState = alarmState;
        this.isRepeat = isRepeat;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(java.util.Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Integer getCalendar() {
        return calendar;
    }

    public void setCalendar(Integer calendar) {
        this.calendar = calendar;
    }

    public Integer getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(Integer alarmState) {
        this.alarmState = alarmState;
    }

    public Boolean getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(Boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
