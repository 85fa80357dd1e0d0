/*
 * Static helpers that convert between metric and imperial length and weight units by multiplying
 * with fixed factors, plus a formatter that rounds a value to at most one decimal place for
 * display.
 */
package com.dravoro.app.SportBracelet.metric;

import java.text.DecimalFormat;

public class UnitConverter {
    
    // unit conversion
    public static double cmToInch(double value) {
	return 0.39370080828666687 * value;
    }
    
    /**
     * Rounds half up with Math.round(value * 10) / 10, then formats without a trailing zero; for
     * example, 2.46 gives "2.5" and 3.0 gives "3". Separators follow the default locale.
     */
    public static String formatOneDecimal(float value) {
	DecimalFormat decimalFormat = new DecimalFormat();
	decimalFormat.setMinimumFractionDigits(0);
	decimalFormat.setMaximumFractionDigits(1);
	
	double scale = Math.pow(10, 1);
	return decimalFormat.format(Math.round(value * scale) / scale);
    }
    
    public static double inchToCm(double value) {
	return 2.5399999618530273 * value;
    }

    public static double kmToMile(double value) {
	return value * 0.6213712096214294;
    }

    public static double poundToGram(double value) {
	return value * 453.5923767089844;
    }

    public static double gramToPound(double value) {
	return value * 0.0022046000231057405;
    }

    public static double poundToKg(double value) {
	return value * 0.4535923898220062;
    }
    
    public static double kgToPound(double value) {
	return value * 2.204622507095337;
    }
}
