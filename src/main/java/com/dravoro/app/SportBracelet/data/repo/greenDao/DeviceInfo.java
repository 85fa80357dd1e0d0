/*
 * Holds one DEVICE_INFO row as nullable fields with getters and setters, which DeviceInfoDao reads
 * and writes. Every field uses a boxed type, so a NULL column can stay null instead of turning
 * into a default such as 0.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table DEVICE_INFO.
 */
public class DeviceInfo {

    /**
     * Null until the row is inserted; DeviceInfoDao then copies the SQLite row id in, and a
     * non-null id makes insertOrReplace overwrite that row.
     */
    private Long id;
    private Integer clockDisplay;
    private String mainGoal;
    private Integer statsDisplay;
    private String wristPlacement;
    /**
     * Both dates are stored as epoch milliseconds in INTEGER columns; a Date with getTime() 1000
     * reads back as new Date(1000).
     */
    private java.util.Date syncDate;
    private java.util.Date lastsynctime;

    public DeviceInfo() {
    }

    /**
     * The argument order follows the column order, which DeviceInfoDao.readEntity relies on
     * because it passes cursor values by position.
     */
    public DeviceInfo(Long id, Integer clockDisplay, String mainGoal, Integer statsDisplay, String wristPlacement, java.util.Date syncDate, java.util.Date lastsynctime) {
        this.id = id;
        this.clockDisplay = clockDisplay;
        this.mainGoal = mainGoal;
        this.statsDisplay = statsDisplay;
        this.wristPlacement = wristPlacement;
        this.syncDate = syncDate;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getClockDisplay() {
        return clockDisplay;
    }

    public void setClockDisplay(Integer clockDisplay) {
        this.clockDisplay = clockDisplay;
    }

    public String getMainGoal() {
        return mainGoal;
    }

    public void setMainGoal(String mainGoal) {
        this.mainGoal = mainGoal;
    }

    public Integer getStatsDisplay() {
        return statsDisplay;
    }

    public void setStatsDisplay(Integer statsDisplay) {
        this.statsDisplay = statsDisplay;
    }

    public String getWristPlacement() {
        return wristPlacement;
    }

    public void setWristPlacement(String wristPlacement) {
        this.wristPlacement = wristPlacement;
    }

    public java.util.Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(java.util.Date syncDate) {
        this.syncDate = syncDate;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
