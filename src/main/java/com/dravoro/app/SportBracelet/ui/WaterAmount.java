/*
 * Represents an amount of water tagged with a WaterUnit, with static helpers that convert among
 * millilitres, ounces and cups using fixed factors and that format numbers. convert() dispatches
 * on the from/to pair, fromCode() builds an amount from a millilitre value and a unit code, and
 * toString() joins the formatted number with the unit's localized short name.
 */
package com.dravoro.app.SportBracelet.ui;

import java.text.DecimalFormat;

public class WaterAmount {

    private float amount;
    private WaterUnit unit;

    public WaterAmount(float amount, WaterUnit unit) {
        super();
        this.amount = amount;
        this.unit = unit;
    }

    /**
     * Same-unit pairs fall through and return the amount unchanged; 2 cups to ML gives 2 *
     * 236.58824 = 473.17648.
     */
    public static float convert(float amount, WaterUnit from, WaterUnit to) {
        float ret = amount;
        if (from.equals(WaterUnit.CUP)) {
            if (to.equals(WaterUnit.ML)) {
                ret = cupToMl(amount);
            } else if (to.equals(WaterUnit.OZ)) {
                ret = cupToOz(amount);
            }
        } else if (from.equals(WaterUnit.ML)) {
            if (to.equals(WaterUnit.CUP)) {
                ret = mlToCup(amount);
            } else if (to.equals(WaterUnit.OZ)) {
                ret = mlToOz(amount);
            }
        } else if (from.equals(WaterUnit.OZ)) {
            if (to.equals(WaterUnit.ML)) {
                ret = ozToMl(amount);
            } else if (to.equals(WaterUnit.CUP)) {
                ret = ozToCup(amount);
            }
        }

        return ret;
    }

    /**
     * Input is always millilitres: code "0" keeps it, "1" converts to ounces and "2" to cups, so
     * 500 with "2" gives about 2.1134. Any other code returns null.
     */
    public static WaterAmount fromCode(float amount, String code) {
        WaterAmount wa = null;
        if (code.equals("0")) {
            wa = new WaterAmount(amount, WaterUnit.ML);
        } else if (code.equals("1")) {
            float convert = mlToOz(amount);
            wa = new WaterAmount(convert, WaterUnit.OZ);
        } else if (code.equals("2")) {
            float convert = mlToCup(amount);
            wa = new WaterAmount(convert, WaterUnit.CUP);
        }
        return wa;
    }

    /**
     * Rounds to one decimal first, so at most one decimal shows and trailing zeros drop: 2.46
     * gives "2.5" and 3.04 gives "3". The default-locale pattern adds grouping and a local decimal
     * separator, so 1234.5 prints as "1,234.5" in an English locale.
     */
    public static String format(float value) {
        int precision = 1;
        DecimalFormat format = new DecimalFormat();
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(2);
        double p = Math.pow(10, precision);
        double origin = value;
        double result = (Math.round(origin * p)) / p;
        return format.format(result);
    }

    public static float mlToOz(float amount) {
        return amount * 0.033814f;
    }

    public static float mlToCup(float amount) {
        return amount * 0.0042268f;
    }

    public static float ozToMl(float amount) {
        return amount * 29.57353f;
    }

    public static float ozToCup(float amount) {
        return amount * 0.125f; // 1 cup ~ 8 oz
    }

    public static float cupToOz(float amount) {
        return amount * 8.0f;
    }

    public static float cupToMl(float amount) {
        return amount * 236.58824f; // 1 cup ~ 236.58824 ml
    }

    public float getAmount() {
        return amount;
    }

    public String toString() {
        return format(amount) + " " + unit.getShortName();
    }

}
