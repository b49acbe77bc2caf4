package com.lorvotro.gxlinmu.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null, "" and text of only blanks.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmptyString(String str) {
        return !isEmptyString(str);
    }
}
