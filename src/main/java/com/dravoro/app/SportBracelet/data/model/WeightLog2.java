/*
 * Plain bean for one weighing: a key, the day, the weight, the body fat and an edit timestamp. A
 * userId can be set but is never read back. The class holds no logic, so callers must handle the
 * -1 empty-day marker themselves.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One weighing: the day, the weight in grams and the body fat in percent. A weight of -1
 * marks a day with none.
 */
public class WeightLog2 {

    private Long id;
    private Date calendar;
    /**
     * Grams, so 72500 is 72.5 kg. The value -1 marks a day with no weighing.
     */
    private Long weight;
    /**
     * Whole percent, because the field is a Long. For example, 18 means 18 % body fat.
     */
    private Long bodyfat;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;
    /** Not stored: the database holds one user. */
    private Integer userId;

    public WeightLog2() {
    }

    public WeightLog2(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order: key, day, weight, body fat, edit time.
     */
    public WeightLog2(Long id, Date calendar, Long weight, Long bodyfat, Date modifyDate) {
        this.id = id;
        this.calendar = calendar;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.modifyDate = modifyDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCalendar() {
        return calendar;
    }

    public void setCalendar(Date calendar) {
        this.calendar = calendar;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public Long getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(Long bodyfat) {
        this.bodyfat = bodyfat;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
