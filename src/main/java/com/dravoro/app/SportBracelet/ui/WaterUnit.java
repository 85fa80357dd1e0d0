/*
 * Defines three water units, each carrying string resource ids for its names, a label and the code
 * stored in settings: "0" ML, "1" OZ, "2" CUP. These codes match what WaterAmount.fromCode
 * dispatches on. Names resolve through the application's resources at each call. Each constant
 * passes the same short-name id three times, so getShortName and getLongName return the same text.
 */
package com.dravoro.app.SportBracelet.ui;

import android.content.res.Resources;

import com.dravoro.app.SportBracelet.R;
import com.dravoro.app.SportBracelet.SBApplication;

public enum WaterUnit {

    OZ(R.string.unit_water_oz_short, R.string.unit_water_oz_short,
            R.string.unit_water_oz_short, "OZ", "1"), CUP(
            R.string.unit_water_cup_short, R.string.unit_water_cup_short,
            R.string.unit_water_cup_short, "CUPS", "2"), ML(
            R.string.unit_water_ml_short, R.string.unit_water_ml_short,
            R.string.unit_water_ml_short, "MILLILITER", "0");

    private int shortNameRes;
    private int longNameRes;
    private int fullNameRes;
    private String unitLabel;
    private String code;

    WaterUnit(int shortNameRes, int longNameRes, int fullNameRes,
              String unitLabel, String code) {
        this.shortNameRes = shortNameRes;
        this.longNameRes = longNameRes;
        this.fullNameRes = fullNameRes;
        this.unitLabel = unitLabel;
        this.code = code;
    }

    public String getShortName() {
        Resources r = SBApplication.getInstance().getResources();
        return r.getString(shortNameRes);
    }

    public String getLongName() {
        Resources r = SBApplication.getInstance().getResources();
        return r.getString(longNameRes);
    }

    public String getCode() {
        return code;
    }

    public String toString() {
        return getShortName();
    }
}
