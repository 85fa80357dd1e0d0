/*
 * Plain holder for one entry of a saved list, with getters and setters and no logic. listStyle
 * says which list the entry belongs to.
 */
package com.dravoro.app.SportBracelet.data.model;

import java.util.Date;

/**
 * An entry of a saved list.
 */
public class SleepAndFoodSavingListRecord {

    private Long id;
    /**
     * Tells which list the entry belongs to. The class does not define or check its values.
     */
    private Integer listStyle;
    private String dataName;
    /**
     * The value for one unit of the named item. The class gives no unit.
     */
    private Integer dataValuePerUnit;
    /**
     * Nothing in this class counts picks. A caller must read this value, add one and set the
     * result back.
     */
    private Integer dataPickTimes;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;

    public SleepAndFoodSavingListRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getListStyle() {
        return listStyle;
    }

    public void setListStyle(Integer listStyle) {
        this.listStyle = listStyle;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public Integer getDataValuePerUnit() {
        return dataValuePerUnit;
    }

    public void setDataValuePerUnit(Integer dataValuePerUnit) {
        this.dataValuePerUnit = dataValuePerUnit;
    }

    public Integer getDataPickTimes() {
        return dataPickTimes;
    }

    public void setDataPickTimes(Integer dataPickTimes) {
        this.dataPickTimes = dataPickTimes;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }
}
