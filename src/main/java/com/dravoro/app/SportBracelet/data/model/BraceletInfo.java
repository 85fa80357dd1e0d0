/*
 * Holds the band's display settings, with a factory method that gives their defaults. Two fields,
 * startDate and syncDate, are not set by create. startDate can be written but has no getter.
 */
package com.dravoro.app.SportBracelet.data.model;

import com.dravoro.app.SportBracelet.SBApplication;
import java.util.Date;

/**
 * The band's display settings, sent to it in this order: clock display, stats display mask,
 * main goal and wrist placement.
 */
public class BraceletInfo {

    private Long id;
    /**
     * An Integer, while mainGoal and wristPlacement are held as text.
     */
    private Integer clockDisplay;
    /** The index of the goal shown first, as text. */
    private String mainGoal;
    /** A bit mask of the items the band shows. */
    private Integer statsDisplay;
    /**
     * Text, like mainGoal. create sets "0".
     */
    private String wristPlacement;
    /**
     * create does not set it, so a new default object has null here.
     */
    private Date syncDate;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;
    /** Not stored. */
    private Date startDate;

    public BraceletInfo() {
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

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * There is no getter, so a value set here cannot be read back through this class.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Settings with their default values.
     */
    public static BraceletInfo create() {
        // Every display value starts at 0: as text for mainGoal and wristPlacement, and as an
        // Integer for the others. Only modifyDate takes the current time, from SBApplication.
        BraceletInfo info = new BraceletInfo();
        info.setClockDisplay(Integer.valueOf(0));
        info.setMainGoal("0");
        info.setStatsDisplay(Integer.valueOf(0));
        info.setWristPlacement("0");
        info.setModifyDate(SBApplication.getCurrentDate());
        return info;
    }
}
