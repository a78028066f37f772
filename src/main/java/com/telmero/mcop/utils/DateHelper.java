/*
 * Turns dates and millisecond durations into display text: relative "… ago" strings,
 * day-hour-minute-second strings with two-digit fields, minute-second strings, and timestamps in a
 * chosen date pattern.
 */
package com.telmero.mcop.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间辅助类
 *
 */
public class DateHelper {
    /**
     * YYYY-MM-DD HH24:MI:SS
     */
    public static final String FORMAT_STRING_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    /**
     * 判断指定日期距离当前日期多久，即多久之前
     *
     * @param date 指定日期
     * @return 友好显示
     */
    public static String getFriendlyTime(Date date) {
        Date now = new Date();
        // Elapsed whole seconds; a date in the future or exactly now gives zero or less and falls
        // back to the locale string of the date.
        long time = (now.getTime() - date.getTime()) / 1000;
        String ftime = "";
        if (time <= 0)
            return date.toLocaleString();
        // Checked from the largest unit down, with a year as 365 days and a month as 30 days; for
        // example 90000 seconds is under a week but at least one day, so the result is "1天前".
        if (time / (365 * 24 * 60 * 60) > 0) {
            ftime = time / (365 * 24 * 60 * 60) + "年前";
        } else if (time / (30 * 24 * 60 * 60) > 0) {
            ftime = time / (30 * 24 * 60 * 60) + "个月前";
        } else if (time / (7 * 24 * 60 * 60) > 0) {
            ftime = time / (7 * 24 * 60 * 60) + "周前";
        } else if (time / (24 * 60 * 60) > 0) {
            ftime = time / (24 * 60 * 60) + "天前";
        } else if (time / (60 * 60) > 0) {
            ftime = time / (60 * 60) + "小时前";
        } else if (time / 60 > 0) {
            ftime = time / 60 + "分钟前";
        } else {
            ftime = "刚刚";
        }
        return ftime;
    }

    /**
     * 将毫秒时长转换成天时分秒格式显示
     *
     * @param communicationTime 时长（毫秒）
     */
    public static String getFormatTime(long communicationTime) {
        // Zero or negative durations give an empty string.
        if (communicationTime <= 0) return "";

        // Example: 90061000 ms becomes 90061 s, giving day 1, hour 1 (90061 % 86400 = 3661),
        // minute 1 (90061 % 3600 = 61) and second 1, so "01天01时01分01秒".
        communicationTime /= 1000;
        long day = communicationTime / (24 * 3600);
        long hour = communicationTime % (24 * 3600) / 3600;
        long minite = communicationTime % 3600 / 60;
        long second = communicationTime % 60;
        StringBuilder sb = new StringBuilder();
        // Values above 9 are shown as they are; 0 to 9 get a leading "0"; days can exceed two
        // digits.
        sb.append(day > 9 ? day : "0" + day);
        sb.append("天");
        sb.append(hour > 9 ? hour : "0" + hour);
        sb.append("时");
        sb.append(minite > 9 ? minite : "0" + minite);
        sb.append("分");
        sb.append(second > 9 ? second : "0" + second);
        sb.append("秒");

        return sb.toString();
    }

    /**
     * 将毫秒时长转换成分秒格式显示
     *
     * @param communicationTime 时长（毫秒）
     */
    public static String getFormatTime2(long communicationTime) {
        // Only minutes within the current hour and seconds are shown, so hours and days are
        // dropped: 3725000 ms (1 h 2 min 5 s) gives "2分5秒".
        if (communicationTime <= 0) return "";

        communicationTime /= 1000;
        long day = communicationTime / (24 * 3600);
        long hour = communicationTime % (24 * 3600) / 3600;
        long minite = communicationTime % 3600 / 60;
        long second = communicationTime % 60;
        StringBuilder sb = new StringBuilder();
        // The "> 0" test pads only zero, so 5 stays "5" while 0 becomes "00".
        sb.append(minite > 0 ? minite : "0" + minite);
        sb.append("分");
        sb.append(second > 0 ? second : "0" + second);
        sb.append("秒");

        return sb.toString();
    }

    /**
     * 将毫秒时间戳按指定格式显示
     *
     * @param communicationTime 时间戳(毫秒)
     * @param format            SimpleDateFormat 格式
     */
    public static String getFormatTime(long communicationTime, String format) {

        if (communicationTime <= 0) return "";
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        if (format == null || "".equals(format))
            format = FORMAT_STRING_yyyy_MM_dd_HH_mm_ss;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        // The long is boxed and the formatter reads it as epoch milliseconds, in the device's
        // default time zone.
        return mSimpleDateFormat.format(communicationTime);
    }
}
