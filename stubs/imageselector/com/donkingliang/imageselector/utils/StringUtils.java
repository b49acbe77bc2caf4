// Stand-in for donkingliang ImageSelector (not served): utils.StringUtils.
package com.donkingliang.imageselector.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }
}
