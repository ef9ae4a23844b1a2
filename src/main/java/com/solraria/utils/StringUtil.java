package com.solraria.utils;

/**
 * Null-safe text helpers for values read from models.
 */
public class StringUtil {

    /**
     * Returns the text itself, or "" for null (also for the text "null" that "" + null gives).
     */
    public static String StringEmpty(String str) {
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * For model getters that are not Strings: null gives "", anything else its text.
     */
    public static String StringEmpty(Object obj) {
        if (obj == null) {
            return "";
        }
        return StringEmpty(String.valueOf(obj));
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
