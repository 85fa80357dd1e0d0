/*
 * Holds one SLEEP_STATUS row as nullable fields that SleepStatusDao fills and reads; id stays null
 * until an insert assigns it.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SLEEP_STATUS.
 */
public class SleepStatus {

    private Long id;
    /**
     * The day the span belongs to. SleepStatusGreenDaoRepository loads and replaces spans by this
     * field.
     */
    private java.util.Date calendar;
    /**
     * Unlike calendar, the two span bounds are plain Long values and are stored without
     * conversion.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Persisted in the SLEEP_DTATUS column under this same spelling, which the DAO's Properties
     * also use.
     */
    private Integer sleepDtatus;
    /**
     * Kept as a Date; the DAO stores it as epoch milliseconds.
     */
    private java.util.Date lastsynctime;

    public SleepStatus() {
    }

    public SleepStatus(Long id, java.util.Date calendar, Long startDate, Long endDate, Integer sleepDtatus, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sleepDtatus = sleepDtatus;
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

    public Integer getSleepDtatus() {
        return sleepDtatus;
    }

    public void setSleepDtatus(Integer sleepDtatus) {
        this.sleepDtatus = sleepDtatus;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
