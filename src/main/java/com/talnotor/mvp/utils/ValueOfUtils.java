package com.talnotor.mvp.utils;

/**
 * Lenient number parsing: surrounding spaces are ignored and anything unparsable gives 0.
 */
public class ValueOfUtils {

    public static float floatValueOf(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A decimal such as "12.7" is truncated to 12.
     */
    public static int intValueOf(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return (int) floatValueOf(value);
        }
    }
}
