/*
 * Holds one row of WATER_LOG, with a key, a day, an amount and a last sync time, each a nullable
 * wrapper so that WaterLogDao can carry SQL NULL in both directions.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table WATER_LOG.
 */
public class WaterLog {

    /**
     * Null until the row is stored; WaterLogDao.updateKeyAfterInsert then copies the new rowid in.
     */
    private Long id;
    /**
     * Stored in the CALENDAR column as milliseconds, and WaterLogGreenDaoRepository matches whole
     * days on this column.
     */
    private java.util.Date calendar;
    private Long waterGet;
    private java.util.Date lastsynctime;

    /**
     * Builds an empty row for filling with setters; WaterLogDao itself uses the four-argument
     * constructor.
     */
    public WaterLog() {
    }

    public WaterLog(Long id, java.util.Date calendar, Long waterGet, java.util.Date lastsynctime) {
        this.id = id;
        this.calendar = calendar;
        this.waterGet = waterGet;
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

    public Long getWaterGet() {
        return waterGet;
    }

    public void setWaterGet(Long waterGet) {
        this.waterGet = waterGet;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
