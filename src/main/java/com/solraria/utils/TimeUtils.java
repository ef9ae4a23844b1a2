package com.solraria.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimeUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text (a "yyyy-MM-dd" date also works). Null or unreadable text
     * gives null.
     */
    public static Date getDate(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String s = time.trim();
        try {
            return format().parse(s);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * Time relative to now: 刚刚, N分钟前, N小时前, 昨天, N天前, then the date itself.
     */
    public static String getFriendlytime(Date date) {
        if (date == null) {
            return "";
        }
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        }
        if (diff < 24 * 60 * 60) {
            return diff / 3600 + "小时前";
        }
        long days = diff / (24 * 60 * 60);
        if (days == 1) {
            return "昨天";
        }
        if (days < 30) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimes() {
        return format().format(new Date());
    }

    /**
     * The estimated arrival time of a withdrawal: one day from now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNewTimes() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format().format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds as a decimal string. Text that is already a
     * number is returned as it is; unreadable text gives "0".
     */
    public static String dateToStamp(String time) {
        if (time != null && time.trim().matches("\\d+")) {
            return time.trim();
        }
        Date date = getDate(time);
        if (date == null) {
            return "0";
        }
        return String.valueOf(date.getTime());
    }
}
