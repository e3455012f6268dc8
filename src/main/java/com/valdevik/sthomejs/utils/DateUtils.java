/*
 * Turns dates and durations into short display strings: a year-month-day date becomes month-day,
 * and a millisecond count becomes zero-padded minutes and seconds.
 */
package com.valdevik.sthomejs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * "2020-05-01" -> "05-01"，用于标签标题
     */
    public static String StringToDate(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        } catch (ParseException e) {
            // Text that does not parse as yyyy-MM-dd is returned unchanged, so the caller still
            // gets a label.
            return date;
        }
    }

    /**
     * 毫秒 -> "mm:ss"
     */
    public static String getMinuteString(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3725000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
