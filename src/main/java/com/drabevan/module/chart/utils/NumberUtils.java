/*
 * Parses non-negative decimal strings with a fallback value and rounds doubles to significant
 * digits or to fixed decimals. Results are printed as plain strings with no exponent and no
 * trailing zeros. formatSignificantDigits builds on roundToSignificantDigits.
 */
package com.drabevan.module.chart.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtils {

    public static int parseIntOrZero(String string) {
        return parseIntOrDefault(string, 0);
    }

    public static int parseIntOrDefault(String string, int defaultValue) {
        // Negative numbers and signs fail isDigitsOnly and return defaultValue. Digit strings
        // outside int range also return defaultValue.
        if (TextUtils.isEmpty(string) || !TextUtils.isDigitsOnly(string)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double roundToSignificantDigits(double value, int sigDigits) {
        if (value == 0) {
            return 0.0;
        }

        double absValue = value < 0 ? -value : value;
        // This is the digit count before the point, taken from the ceiling of log10: 123.4 gives
        // 3, and 0.05 gives -1, which makes the scale grow for small values. For example, 123.4 at
        // 2 digits gives scale 10^-1, round(12.34) = 12, and a result of 120.0.
        int intDigits = (int) Math.ceil(Math.log10(absValue));
        double scale = Math.pow(10, sigDigits - intDigits);
        return Math.round(value * scale) / scale;
    }

    public static String formatSignificantDigits(double value, int sigDigits) {
        double rounded = roundToSignificantDigits(value, sigDigits);
        // A zero input, or any value that rounded to zero, returns a bare "0".
        if (rounded == 0.0) {
            return "0";
        }
        // toPlainString avoids scientific notation, so 120.0 prints as "120" rather than 1.2E+2.
        return BigDecimal.valueOf(rounded).stripTrailingZeros().toPlainString();
    }

    /** The value rounded half-up to the given number of decimals, without trailing zeros. */
    public static String formatDecimal(double value, int scale) {
        // For example, 2.345 at scale 2 gives "2.35", and 2.0 at scale 2 gives "2".
        return BigDecimal.valueOf(value).setScale(scale, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
