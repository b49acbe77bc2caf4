package com.lorvotro.mapview.utils;

import java.util.Collection;

/**
 * Small shared checks.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
