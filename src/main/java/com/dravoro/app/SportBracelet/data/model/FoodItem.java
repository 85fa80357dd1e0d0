/*
 * Plain holder for one entry of the food catalogue, with getters and setters and no logic. Every
 * field is a boxed type, so any field can be null until it is set.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * A food of the catalogue, with calories per portion (in cal), the favourite flag and how often
 * it was used.
 */
public class FoodItem {

    private Long id;
    private String name;
    private Integer calories;
    /**
     * Boxed, so null means the flag was never set. Unboxing a null value throws, so test it with
     * Boolean.TRUE.equals.
     */
    private Boolean isFavorite;
    /**
     * Nothing in this class counts uses. A caller must read this value, add one and set the result
     * back.
     */
    private Integer usingTimes;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public FoodItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
