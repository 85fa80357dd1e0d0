/*
 * Plain bean for one drink record: a key, the day, the amount and an edit timestamp. It holds no
 * logic, so every caller must handle the -1 empty-day marker itself.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * One drink: the day and the amount in tenths of ml. An amount of -1 marks a day with none.
 */
public class WaterLogEntry {

    private Long id;
    private Date calendar;
    /**
     * Tenths of a millilitre, so 2500 means 250 ml. The value -1 is the empty-day marker, not an
     * amount.
     */
    private Long amount;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public WaterLogEntry() {
    }

    public WaterLogEntry(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in the order key, day, amount, edit time. For example, (null, day, 3300L,
     * now) is 330 ml on that day, with no key yet.
     */
    public WaterLogEntry(Long id, Date calendar, Long amount, Date modifyDate) {
        this.id = id;
        this.calendar = calendar;
        this.amount = amount;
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

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
