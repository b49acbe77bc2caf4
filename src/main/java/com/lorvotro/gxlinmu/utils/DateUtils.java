package com.lorvotro.gxlinmu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for the local time zone.
 */
public class DateUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeStr() {
        return parseTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Now formatted with the given pattern, e.g. "yyyyMMddHHmmss".
     */
    public static String parseTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(getCurrentTime()));
    }

    /**
     * The date n days before day, both "yyyy-MM-dd"; an unreadable day counts from today.
     */
    public static String getRecentlyData(String day, int n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            if (day != null) {
                calendar.setTime(format.parse(day));
            }
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return format.format(calendar.getTime());
    }
}
