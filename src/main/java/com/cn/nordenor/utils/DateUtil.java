/*
 * Converts epoch-millisecond timestamps into display strings and back. It offers caller-supplied
 * or fixed patterns through SimpleDateFormat in the default locale, relative Chinese labels such
 * as minutes, hours or days ago, a weekday label, clock-style second counts and day-hour-minute
 * spans. Each call builds its own SimpleDateFormat, so no formatter state is shared between calls
 * or threads.
 */
package com.cn.nordenor.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * 时间格式化
     */
    public static String formatTimestamp(String pattern, long timestamp) {
        Date date = new Date(timestamp);
        return formatDate(pattern, date);
    }

    public static String formatRelativeTime(long time) {

        String temp = "刚刚";
        long currentTime = System.currentTimeMillis();
        // Elapsed seconds. A time in the future gives a negative distance, which falls into the
        // first branch and reads as "just now".
        long distance = (currentTime - time) / 1000;
        if (distance <= 60) {

            temp = "刚刚";

        } else if (distance < 3600) {

            // Truncated minutes: 150 seconds gives 2, and 3599 gives 59.
            temp = (distance / 60 == 0 ? 1 : (distance / 60)) + "分钟前";

        } else if (distance < 86400) {

            temp = (distance / 60 / 60 == 0 ? 1 : (distance / 60 / 60))
                    + "小时前";

        } else if ((distance / 24 / 60 / 60) < 4) {//3天内显示几天前,大于3天显示具体时间

            // Whole days, so only 1 to 3 days reach this branch; 345600 seconds (four days) or
            // more falls through to the absolute date.
            temp = (distance / 24 / 60 / 60 == 0 ? 1 : (distance / 24 / 60 / 60))
                    + "天前";

        } else {
            String pattern = "yyyy-MM-dd";
            Date date = new Date();
            date.setTime(time);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            temp = sdf.format(date);

        }
        return temp;
    }

    /**
     * 时间格式化
     */
    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatDay(long timestamp) {
        return formatTimestamp("yyyy-MM-dd", timestamp);
    }
    public static String formatMillis(String pattern, long timestamp) {
        // Stays empty if SimpleDateFormat rejects the pattern with IllegalArgumentException, so
        // callers get an empty string rather than the exception that formatTimestamp would raise.
        String strTimeStamp = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = new Date();
            date.setTime(timestamp);
            strTimeStamp = sdf.format(date);
        } catch (IllegalArgumentException ex) {
            ex.getMessage();
        }
        return strTimeStamp;
    }

    /**
     * 将日期格式的字符串转换为长整型
     */
    public static long parseDate(String pattern, String dateString) {
        // Returns -1 for null or empty input and also when the text cannot be parsed with the
        // pattern.
        long dateLong = -1;
        if (TextUtils.isEmpty(dateString)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            dateLong = format.parse(dateString).getTime();
        } catch (ParseException e) {

            e.getMessage();
        }
        return dateLong;
    }

    public static String formatWeekday(long timestamp) {
        // Builds a short Chinese weekday label for the instant, with the calendar in the device's
        // default time zone.
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String strHour;
        if (hour > 9) {
            strHour = String.valueOf(hour);
        } else {
            strHour = "0" + hour;
        }
        String strMin;
        int minute = calendar.get(Calendar.MINUTE);
        if (minute > 9) {
            strMin = String.valueOf(minute);
        } else {
            strMin = "0" + minute;
        }
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        String strday = weekNumberToString(weekday);
        return String.format(Locale.getDefault(), "%s", strday);
    }

    /**
     * Any value other than Calendar.SUNDAY through Calendar.SATURDAY returns null.
     */
    private static String weekNumberToString(int number) {
        String res = null;
        switch (number) {
            case Calendar.SUNDAY:
                res = "周日";
                break;
            case Calendar.MONDAY:
                res = "周一";
                break;
            case Calendar.TUESDAY:
                res = "周二";
                break;
            case Calendar.WEDNESDAY:
                res = "周三";
                break;
            case Calendar.THURSDAY:
                res = "周四";
                break;
            case Calendar.FRIDAY:
                res = "周五";
                break;
            case Calendar.SATURDAY:
                res = "周六";
                break;
        }
        return res;
    }

    /**
     * Takes seconds, not millis: 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05". Hours
     * do not wrap at 24, so 90000 gives "25:00:00".
     */
    public static String formatHms(final long time) {
        long hour = time / 3600;
        long mute = (time % 3600) / 60;
        long sec = (time % 3600) % 60;
        String hourString = hour < 10 ? "0" + hour : "" + hour;
        String muteString = mute < 10 ? "0" + mute : "" + mute;
        String secString = sec < 10 ? "0" + sec : "" + sec;
        return hourString + ":" + muteString + ":" + secString;
    }

    public static String formatDuration(long timDiff) {
        // Takes a span in milliseconds; zero or negative spans return a fixed all-zero day, hour,
        // minute and second label.
        if (timDiff <= 0){
            return "0天0小时0分0秒";
        }
        long timediff = timDiff;
        long day = timediff / (24 * 60 * 60 * 1000);

        // Hours left after whole days: for 90,061,000 ms the day count is 1 and the total hour
        // count is 25, so 25 - 24 = 1. Total minutes are 1501, so 1501 - 1440 - 60 = 1, which
        // gives 1天1时1分.
        long hour = (timediff / (60 * 60 * 1000) - day * 24);

        long min = ((timediff / (60 * 1000)) - day * 24 * 60 - hour * 60);

        long s = (timediff / 1000);

        // Under one day the day part is left out, so 3,660,000 ms gives 1时1分. Leftover seconds are
        // dropped on both paths.
        if (day == 0) {
            //不够一天
            return hour + "时" + min + "分";
        }
        return day + "天" + hour + "时" + min + "分";

    }
}
