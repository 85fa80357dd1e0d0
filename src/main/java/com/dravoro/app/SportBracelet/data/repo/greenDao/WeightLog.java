/*
 * Holds one row of WEIGHT_LOG, with a key, a time, a weight change, a body fat value and a last
 * sync time, each nullable so that WeightLogDao can carry SQL NULL.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table WEIGHT_LOG.
 */
public class WeightLog {

    /**
     * Null until the row is stored; WeightLogDao then copies the new rowid in, and the
     * repository's getById and delete take this value.
     */
    private Long id;
    /**
     * Stored as milliseconds in CALENDAR; the repository matches days on it and orders weighings
     * by it.
     */
    private java.util.Date calendar;
    /**
     * WeightLogGreenDaoRepository.getlastLog skips rows where this column holds -1, the mark of a
     * day with its weighings removed.
     */
    private Long weightChange;
    private Long bodyfat;
    private java.util.Date lastsynctime;

    /**
     * Builds an empty row for filling with setters; WeightLogDao uses the five-argument
     * constructor.
     */
    public WeightLog() {
    }

    public WeightLog(Long id, java.util.Date calendar, Long weightChange, Long bodyfat, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.weightChange = weightChange;
        this.bodyfat = bodyfat;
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

    public Long getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(Long weightChange) {
        this.weightChange = weightChange;
    }

    public Long getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(Long bodyfat) {
        this.bodyfat = bodyfat;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
