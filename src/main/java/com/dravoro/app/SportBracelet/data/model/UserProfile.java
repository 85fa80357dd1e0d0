/*
 * Holds the single local user's profile as a plain bean, with static helpers that resolve its time
 * zone. create() builds the default profile shown before the user enters anything. Every time zone
 * helper goes through getTimeZoneId(UserProfile), so the offset and the display text share one
 * fallback: the device zone when no code is stored. A stored code and a zone id are the same
 * string, because toTimeZoneCode returns its argument unchanged.
 */
package com.dravoro.app.SportBracelet.data.model;

import com.dravoro.app.SportBracelet.SBApplication;
import com.dravoro.app.SportBracelet.data.manager.DataManager;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The one local user: account, body data, units and region. Units are String codes, "0" metric
 * and "1" imperial; height is in cm and weight in grams.
 */
public class UserProfile {

    private Long id;
    /** The cloud login name. */
    private String account;
    private String name;
    private Date birthday;
    /** "1" male, "0" female. */
    private String gender;
    private Date registerDate;
    private Long height;
    private Long weight;
    private String lengthUnit;
    private String weightUnit;
    private String waterUnit;
    /** The food region: an index into the region options, or a region name. */
    private String foodLocal;
    private String country;
    /** The stored code of the time zone, see toTimeZoneCode. */
    private String timeZone;
    /** Set on every edit; the sync compares it with the server's ModifyDate. */
    private Date modifyDate;
    /** Not stored: the database holds one user. */
    private Integer userId;

    public UserProfile() {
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

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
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

    public String getWaterUnit() {
        return waterUnit;
    }

    public void setWaterUnit(String waterUnit) {
        this.waterUnit = waterUnit;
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

    public Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * A new profile with the defaults shown before the user enters anything.
     */
    public static UserProfile create() {
        UserProfile profile = new UserProfile();
        // clear() must come before set(); otherwise the birthday would keep the current hour,
        // minute, second and millisecond. Calendar.getInstance uses the default zone, so the
        // result is local midnight on 1 January 1990.
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(1990, Calendar.JANUARY, 1);
        profile.setAccount("");
        profile.setName("");
        profile.setBirthday(birthday.getTime());
        // The default gender is "1", which is male by the field's convention.
        profile.setGender("1");
        profile.setRegisterDate(SBApplication.getCurrentDate());
        profile.setHeight(Long.valueOf(170L));
        // 60000 grams is 60 kg.
        profile.setWeight(Long.valueOf(60000L));
        profile.setLengthUnit("0");
        profile.setWeightUnit("0");
        profile.setWaterUnit("0");
        profile.setFoodLocal("0");
        profile.setCountry("");
        // Stores the device's current zone id, such as "Europe/Berlin", unchanged, because
        // toTimeZoneCode is the identity.
        profile.setTimeZone(toTimeZoneCode(TimeZone.getDefault().getID()));
        // Setting the edit time at creation gives a brand-new profile a timestamp that the sync
        // can compare.
        profile.setModifyDate(SBApplication.getCurrentDate());
        return profile;
    }

    /** The time zone id of the stored user. */
    public static String getTimeZoneId() {
        // Reads the stored entity through DataManager. If there is no stored profile, the overload
        // below receives null and throws a NullPointerException.
        return getTimeZoneId(DataManager.getInstance().getUserProfileDao().getEntity());
    }

    /** The profile's time zone id; the device zone when none is stored. */
    public static String getTimeZoneId(UserProfile profile) {
        // The profile must not be null. A null code and an empty code both mean that no zone was
        // chosen.
        String code = profile.getTimeZone();
        if (code == null || code.length() == 0) {
            return TimeZone.getDefault().getID();
        }
        return code;
    }

    /** The profile zone's offset from UTC now, in milliseconds, as text. */
    public static String getTimeZoneOffset(UserProfile profile) {
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise. The offset
        // includes any daylight saving in force at this instant, so a zone eight hours ahead of
        // UTC gives "28800000", and the text can change over the year.
        TimeZone zone = TimeZone.getTimeZone(getTimeZoneId(profile));
        return String.valueOf(zone.getOffset(Calendar.getInstance().getTimeInMillis()));
    }

    /** The profile zone as shown to the user. */
    public static String getTimeZoneText(UserProfile profile) {
        // getDisplayName() uses the default locale and the long standard-time name, even while
        // daylight saving is in effect.
        return TimeZone.getTimeZone(getTimeZoneId(profile)).getDisplayName();
    }

    /** The stored code of a time zone id: the id itself. */
    public static String toTimeZoneCode(String timeZoneId) {
        // Because the mapping is the identity, getTimeZoneId can return a stored code directly as
        // an id. Any change here must be mirrored there.
        return timeZoneId;
    }
}
