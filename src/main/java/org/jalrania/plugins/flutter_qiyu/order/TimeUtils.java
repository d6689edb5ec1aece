/*
 * Static date and time helpers built on SimpleDateFormat and Calendar. They format the current or
 * a shifted date, parse and reformat strings, render durations and relative times, and test
 * whether a clock time lies inside a range. Each call builds its own formatter, so no formatter
 * state is shared between calls. Parse failures print the stack trace and give null or false.
 */
package org.jalrania.plugins.flutter_qiyu.order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Durations in seconds for getTimeElapse; a month counts as 30 days and a year as 360.
     */
    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    private static final int seconds_of_1year = seconds_of_30days * 12;


    /**
     * Millisecond units used by formatTime to split a duration.
     */
    private static long MILLISECOND_OF_MINUTES = 1000 * 60;
    private static long MILLISECOND_OF_HOUR = MILLISECOND_OF_MINUTES * 60;
    private static long MILLISECOND_OF_DAY = MILLISECOND_OF_HOUR * 24;


    /**
     * Pattern strings for SimpleDateFormat, for callers to pass into the methods below.
     */
    public static final String DATE_FORMAT_WEEK = "EEEE";

    public static final String DATE_FORMAT_MONTH_TO_DAY = "MM-dd";
    public static final String DATE_FORMAT_MONTH_TO_MINUTE = "MM-dd HH:mm";
    public static final String DATE_FORMAT_MONTH_TO_MINUTE2 = "MM/dd HH:mm";
    public static final String DATE_FORMAT_MONTH_TO_SECONDS = "MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_HOUR_TO_MINUTE = "HH:mm";
    public static final String DATE_FORMAT_HOUR_TO_SECONDS = "HH:mm:ss";

    public static final String DATE_FORMAT_YEAR_TO_DAY = "yyyy-MM-dd";
    public static final String DATE_FORMAT_YEAR_TO_MONTH = "yyyy-MM";
    public static final String DATE_FORMAT_YEAR_TO_DAY_2 = "yyyyMMdd";

    public static final String DATE_FORMAT_YEAR_TO_DAY_CN = "yyyy年MM月dd日";
    public static final String DATE_FORMAT_YEAR_TO_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_YEAR_TO_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_YEAR_TO_SECONDS_XING = "yyyy-MM-dd HH:mm:ss ";
    public static final String DATE_FORMAT_YEAR_TO_HOUR_MINUTE = "yyyy/MM/dd HH:mm";
    public static final String DATE_FORMAT_YEAR_TO_HOUR_MINUTE_SECOND = "yyyy/MM/dd HH:mm:ss";


    /**
     * 获取当前时间  可指定格式
     */
    public static String getNowTime(String formatStr) {
        return new SimpleDateFormat(formatStr, Locale.getDefault()).format(new Date());
    }

    /**
     * 获取当前日期偏移指定天数后的日期
     */
    public static String getPastDate(String formatStr, int i) {
        // The offset is in days and may be negative: i = -1 gives yesterday, i = 1 tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        return new SimpleDateFormat(formatStr, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 获取指定日期的格式化
     */
    public static String getDateFormat(Date date, String formatStr) {
        return new SimpleDateFormat(formatStr, Locale.getDefault()).format(date);
    }

    /**
     * Parses and re-formats with the same pattern. SimpleDateFormat parses leniently by default,
     * so an out-of-range field such as month 13 rolls over and comes back normalized. Returns null
     * when parsing fails.
     */
    public static String getDateFormat(String time, String formatter) {
        SimpleDateFormat formater = new SimpleDateFormat(formatter, Locale.getDefault());
        Date pasTime = null;
        try {
            pasTime = formater.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return formater.format(pasTime);
    }

    /**
     * Returns the parsed Date, or null when the string does not match the pattern.
     */
    public static Date getFormatDate(String time, String formatter) {
        SimpleDateFormat formater = new SimpleDateFormat(formatter, Locale.getDefault());
        Date pasTime = null;
        try {
            pasTime = formater.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return pasTime;
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long date) {

        // Splits a millisecond duration by repeated division and subtraction. Hours are counted
        // after whole days are removed, so they range 0–23. For example, 3,725,000 ms gives 1 h, 2
        // min, 5 s and the result "01:02:05".
        long day = date / MILLISECOND_OF_DAY;
        date -= day * MILLISECOND_OF_DAY;

        long hour = date / MILLISECOND_OF_HOUR;
        date -= hour * MILLISECOND_OF_HOUR;

        long minute = date / MILLISECOND_OF_MINUTES;
        date -= minute * MILLISECOND_OF_MINUTES;

        long second = date / 1000;
        date -= second * 1000;

        String hourString = String.valueOf(hour);
        String minuteString = String.valueOf(minute);
        String secondString = String.valueOf(second);
        String msString = String.valueOf(date);

        if (hour < 10) {
            hourString = "0" + hourString;
        }
        if (minute < 10) {
            minuteString = "0" + minuteString;
        }
        if (second < 10) {
            secondString = "0" + secondString;
        }
        // Pads the millisecond remainder to three digits.
        if (date < 10) {
            msString = "0" + msString;
        }
        if (date < 100) {
            msString = "0" + msString;
        }

        String result;

        //   大于小时
        if (hour > 0) {
            result = hourString + ":" + minuteString + ":" + secondString;
        } else {
            result = minuteString + ":" + secondString;
        }

        return result;
    }

    /**
     * 将long类型的时间转换成format形式
     */
    public static String transferLongToDate(String format, long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Both times are cut to whole seconds before subtracting. For example, 150 s gives "2" plus
     * the minutes suffix; under 60 s, including negative gaps, gives the first label; from 30
     * minutes on, the old time is shown as MM-dd HH:mm.
     */
    public static String getTimeElapse(long oldLongTime) {
        long newTime = new Date().getTime() / 1000;
        long oldTime = oldLongTime / 1000;
        long elapse = newTime - oldTime;
        if (elapse < seconds_of_1minute) {
            return "刚刚";
        } else if (elapse < seconds_of_30minutes) {
            return elapse / seconds_of_1minute + "分钟前";
        } else {
            return transferLongToDate(TimeUtils.DATE_FORMAT_MONTH_TO_MINUTE, oldLongTime);
        }
    }

    /**
     * Expects whole as "HH:mm—HH:mm" split on an em dash, and current as "HH:mm"; any other shape
     * returns false. All three values are parsed with the same pattern, so they share one base day
     * and compare as plain millisecond values.
     */
    public static boolean isInTime(String whole, String current) {
        try {
            if (whole != null && whole.contains("—") && whole.contains(":") && current != null && current.contains(":")) {
                String[] split = whole.split("—");
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_HOUR_TO_MINUTE);

                long nowTime = format.parse(current).getTime();
                long startTime = format.parse(split[0]).getTime();
                long endTime = format.parse(split[1]).getTime();

                if (split[1].equals("00:00")) {
                    split[1] = "24:00";
                }
                // An end before the start means the range wraps past midnight: for "22:00—06:00",
                // 23:30 is inside because it is at or after the start. An end of 00:00 parses to 0
                // and takes this branch too, so "18:00—00:00" covers 18:00 until midnight.
                if (endTime < startTime) {
                    return nowTime < endTime || nowTime >= startTime;
                } else {
                    // The start is inclusive and the end is exclusive.
                    return nowTime >= startTime && nowTime < endTime;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
