/*
 * Plain holder for one sleep range reported by the band. Its only constructor takes the id.
 * deviceDate can be set but has no getter.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * A sleep range reported by the band: when it was recorded, the sleep start and the length in
 * minutes. It is stored as a sleep log entry.
 */
public class SportSleepInfo {

    private Long id;
    private Date recordTime;
    /**
     * Here sleepTime is the sleep start, held as a Date. In SleepLogEntry, sleepTime is the
     * length, so watch the shared name when copying between the two classes.
     */
    private Date sleepTime;
    private Long duration;
    /** Not stored. */
    private Date deviceDate;

    /**
     * The only constructor, so the id is always passed in, even when it is null.
     */
    public SportSleepInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public Date getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(Date sleepTime) {
        this.sleepTime = sleepTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * There is no getter, so a value set here cannot be read back through this class.
     */
    public void setDeviceDate(Date deviceDate) {
        this.deviceDate = deviceDate;
    }
}
