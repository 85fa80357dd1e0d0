/*
 * Holds one SPORT_LIST_LOG row, a sport with its calories, favourite flag and use count;
 * SportListLogDao stores it and SportListLogGreenDaoRepository turns it into an ActiveItem through
 * SportListLogMapper.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SPORT_LIST_LOG.
 */
public class SportListLog {

    private Long id;
    private String sportName;
    private Integer calories;
    /**
     * Stored as 1 or 0; null when never set, which getFavorite does not match.
     */
    private Boolean isFavorite;
    /**
     * Raised by one per use in addSportOfCommon, which reads null as 0.
     */
    private Integer usingTimes;
    private java.util.Date lastsynctime;

    public SportListLog() {
    }

    /**
     * Argument order follows the column order in which SportListLogDao.readEntity reads the
     * cursor.
     */
    public SportListLog(Long id, String sportName, Integer calories, Boolean isFavorite, Integer usingTimes, java.util.Date lastsynctime) {
        this.id = id;
        this.sportName = sportName;
        this.calories = calories;
        this.isFavorite = isFavorite;
        this.usingTimes = usingTimes;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getUsingTimes() {
        return usingTimes;
    }

    public void setUsingTimes(Integer usingTimes) {
        this.usingTimes = usingTimes;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
