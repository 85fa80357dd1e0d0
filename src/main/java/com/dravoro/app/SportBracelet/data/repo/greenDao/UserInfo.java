/*
 * Holds one USER_INFO row: the user's account and profile, body measures, unit and locale choices
 * and last sync time, as plain fields behind getters and setters. Every field is a boxed or
 * reference type, so null marks a value not set, and the class checks and converts nothing itself.
 */
package com.dravoro.app.SportBracelet.data.repo.greenDao;

/**
 * Entity mapped to table USER_INFO.
 */
public class UserInfo {

    private Long id;
    private String account;
    private String name;
    private java.util.Date birthday;
    private String sex;
    private java.util.Date registerdate;
    /**
     * Height and weight are whole numbers held as Long, so fractions cannot be kept.
     */
    private Long persionHeight;
    private Long persionWeight;
    /**
     * The units are free strings; nothing here limits them to a set of values.
     */
    private String lengthUnit;
    private String weightUnit;
    private String volumeUnit;
    private String foodLocal;
    private String country;
    /**
     * Kept as a string, not as a java.util.TimeZone.
     */
    private String timeZone;
    private java.util.Date lastsynctime;

    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public UserInfo() {
    }

    /**
     * Arguments are taken in field order, id first and lastsynctime last; a mix-up between
     * neighbours of the same type, such as the three unit strings, compiles without error.
     */
    public UserInfo(Long id, String account, String name, java.util.Date birthday, String sex, java.util.Date registerdate, Long persionHeight, Long persionWeight, String lengthUnit, String weightUnit, String volumeUnit, String foodLocal, String country, String timeZone, java.util.Date lastsynctime) {
        this.id = id;
        this.account = account;
        this.name = name;
        this.birthday = birthday;
        this.sex = sex;
        this.registerdate = registerdate;
        this.persionHeight = persionHeight;
        this.persionWeight = persionWeight;
        this.lengthUnit = lengthUnit;
        this.weightUnit = weightUnit;
        this.volumeUnit = volumeUnit;
        this.foodLocal = foodLocal;
        this.country = country;
        this.timeZone = timeZone;
        this.lastsynctime = lastsynctime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.Date getBirthday() {
        return birthday;
    }

    public void setBirthday(java.util.Date birthday) {
        // Stores the Date object itself, not a copy, so changing that Date later changes the
        // stored birthday too.
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public java.util.Date getRegisterdate() {
        return registerdate;
    }

    public void setRegisterdate(java.util.Date registerdate) {
        this.registerdate = registerdate;
    }

    public Long getPersionHeight() {
        return persionHeight;
    }

    public void setPersionHeight(Long persionHeight) {
        this.persionHeight = persionHeight;
    }

    public Long getPersionWeight() {
        return persionWeight;
    }

    public void setPersionWeight(Long persionWeight) {
        this.persionWeight = persionWeight;
    }

    public String getLengthUnit() {
        return lengthUnit;
    }

    public void setLengthUnit(String lengthUnit) {
        this.lengthUnit = lengthUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public String getVolumeUnit() {
        return volumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    public String getFoodLocal() {
        return foodLocal;
    }

    public void setFoodLocal(String foodLocal) {
        this.foodLocal = foodLocal;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public java.util.Date getLastsynctime() {
        return lastsynctime;
    }

    public void setLastsynctime(java.util.Date lastsynctime) {
        // Like the other Date setters, keeps the caller's object rather than a copy.
        this.lastsynctime = lastsynctime;
    }

}
