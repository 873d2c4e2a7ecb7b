// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Passes each call unchanged to blankj's TimeUtils, without the XbaseApp.ensure() step that most
 * of the other wrappers take first.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long getNowMills() {
        return com.blankj.utilcode.util.TimeUtils.getNowMills();
    }

    public static String getNowString(DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.getNowString(format);
    }

    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        return com.blankj.utilcode.util.TimeUtils.getSafeDateFormat(pattern);
    }

    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return com.blankj.utilcode.util.TimeUtils.getTimeSpan(millis1, millis2, unit);
    }

    public static Date string2Date(String time, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.string2Date(time, pattern);
    }

    public static String date2String(Date date, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, pattern);
    }

    public static String date2String(Date date, DateFormat format) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format);
    }
}
