/*
 * Turns decimal strings into hexadecimal for log output, and falls back to the input text when
 * parsing fails.
 */
package com.dravoro.app.SportBracelet.BLE.util;

/**
 * Formats values for the BLE log lines.
 */
public class HexFormatter {

    /**
     * Both values as hexadecimal when they are decimal numbers, e.g. ("16", "255") gives
     * "0x10 / 0xff"; text that is not a number is kept as it is.
     */
    public static String format(String first, String second) {
        return toHex(first) + " / " + toHex(second);
    }

    private static String toHex(String value) {
        try {
            // Surrounding spaces are trimmed first. A negative value such as "-1" gives
            // "0xffffffff", because toHexString prints the two's-complement bits.
            return "0x" + Integer.toHexString(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
