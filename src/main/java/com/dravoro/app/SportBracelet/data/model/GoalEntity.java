/*
 * Holds the daily goals, with a factory method that fills in default values. A fixed sleep goal
 * sits alongside them and is not stored. Every field other than the sleep goal can be changed
 * through its setter.
 */
package com.dravoro.app.SportBracelet.data.model;

import com.dravoro.app.SportBracelet.SBApplication;
import java.util.Date;

/**
 * The daily goals. Distance is in cm, calories in cal (shown divided by 1000), the target
 * weight in grams and water in ml.
 */
public class GoalEntity {

    private Long id;
    private Integer steps;
    private Integer distance;
    private Integer calories;
    /**
     * The class gives no unit for this value. create sets it to 30.
     */
    private Long active;
    private Integer floor;
    private Long targetWeight;
    private Integer waterVolumes;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public GoalEntity() {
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

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    /** The sleep goal in minutes sent to the band; it has no setting of its own. */
    public static final int SLEEP_GOAL = 8 * 60;

    /**
     * Always returns SLEEP_GOAL, no matter what the stored fields hold.
     */
    public Integer getSleepGoal() {
        return Integer.valueOf(SLEEP_GOAL);
    }

    /**
     * Goals with their default values.
     */
    public static GoalEntity create() {
        // In the units given above, the defaults are 8 km (800,000 cm), 300 shown calories
        // (300,000 cal), 55 kg (55,000 g) and 2 l (2,000 ml). modifyDate is set to the current
        // time.
        GoalEntity goal = new GoalEntity();
        goal.setSteps(Integer.valueOf(10000));
        goal.setDistance(Integer.valueOf(800000));
        goal.setCalories(Integer.valueOf(300000));
        goal.setActive(Long.valueOf(30L));
        goal.setFloor(Integer.valueOf(10));
        goal.setTargetWeight(Long.valueOf(55000L));
        goal.setWaterVolumes(Integer.valueOf(2000));
        goal.setModifyDate(SBApplication.getCurrentDate());
        return goal;
    }
}
