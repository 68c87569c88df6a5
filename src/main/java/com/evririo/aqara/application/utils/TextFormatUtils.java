package com.evririo.aqara.application.utils;

/**
 * Checks and parses numbers typed as text, with a fallback value for text that is no number.
 */
public class TextFormatUtils {

    /** Whether the text is a decimal number with a fraction part, such as "2.5". */
    public static boolean isDecimal(String text) {
        return text != null && text.matches("\\d+\\.\\d+");
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Whether a data point's value stands for a value list's entry: both are numbers of the same
     * value, such as "1" and "1.0" (equal texts are matched by the callers themselves).
     */
    public static boolean isValueMatch(String value, String valueItem) {
        return FormatUtils.isValidNumberValue(value) && FormatUtils.isValidNumberValue(valueItem)
                && Float.parseFloat(value) == Float.parseFloat(valueItem);
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
