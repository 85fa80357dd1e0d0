/*
 * Holds one SPORT_GOAL row as nullable fields that SportGoalDao reads and writes. A null field is
 * stored as NULL, and id stays null until an insert fills it.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table SPORT_GOAL.
 */
public class SportGoal {

    private Long id;
    private Integer steps;
    private Integer distance;
    private Integer calories;
    /**
     * active and targetWeight are Long while the other counts are Integer. The DAO reads these two
     * with getLong and the rest with getInt, so changing a type here means changing both DAO read
     * paths.
     */
    private Long active;
    private Integer floor;
    private Long targetWeight;
    private Integer waterVolumes;
    /**
     * Kept as a Date and stored by the DAO as epoch milliseconds.
     */
    private java.util.Date lastsynctime;

    /**
     * Lets callers start from an empty goal and set fields one by one; the DAO itself builds
     * instances through the full constructor.
     */
    public SportGoal() {
    }

    public SportGoal(Long id, Integer steps, Integer distance, Integer calories, Long active, Integer floor, Long targetWeight, Integer waterVolumes, java.util.Date lastsynctime) {
        this.id = id;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.active = active;
        this.floor = floor;
        this.targetWeight = targetWeight;
        this.waterVolumes = waterVolumes;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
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

    public Long getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(Long targetWeight) {
        this.targetWeight = targetWeight;
    }

    public Integer getWaterVolumes() {
        return waterVolumes;
    }

    public void setWaterVolumes(Integer waterVolumes) {
        this.waterVolumes = waterVolumes;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        this.lastsynctime = lastsynctime;
    }

}
