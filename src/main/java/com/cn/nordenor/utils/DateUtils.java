/*
 * Turns epoch milliseconds and Dates into display strings and parses "yyyy-MM-dd HH:mm:ss" text
 * back. The three relative formatters compare the timestamp with the current moment through two
 * Calendar instances in the default time zone. They then pick the time of day, a yesterday label,
 * a weekday name or a dated pattern, delegating the dated cases to formatMillisWithPattern,
 * formatMillisWithPatternAlt and formatHourMinute. Every formatting call builds its own
 * SimpleDateFormat.
 */
package com.cn.nordenor.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Only parseMillis assigns and reads this, replacing it on each call; parseDateQuietly and
     * parseDateSafe declare locals of the same name that shadow it.
     */
    static SimpleDateFormat formatter;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, where DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday), so Sunday is index 0.
     */
    static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatHourMinute(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    // 今天显示时间，昨天显示“昨天”，本周内显示星期，其余显示日期
    public static String formatChatTime(long millis) {
        // c is now and d the timestamp; the checks narrow from year to month, so the day
        // arithmetic below only runs within one calendar month, where DATE values subtract
        // directly.
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(millis);
        d.get(Calendar.HOUR_OF_DAY);
        String content;
        String timePattern = "M月d日 HH:mm";
        if (c.get(Calendar.YEAR) != d.get(Calendar.YEAR)) {
            content = "yyyy年M月d日 HH:mm";
            return formatMillisWithPatternAlt(millis, content);
        }
        if (c.get(Calendar.MONTH) != d.get(Calendar.MONTH)) {
            return formatMillisWithPattern(millis, timePattern);
        }
        // Positive when the timestamp is earlier in the month: today the 10th and a timestamp on
        // the 9th give 1. A future timestamp gives a negative value and falls to default, as does
        // a gap of seven or more days.
        int days = c.get(Calendar.DATE) - d.get(Calendar.DATE);
        switch (days) {
            case 0:
                content = formatHourMinute(millis);
                break;
            case 1:
                content = "昨天 ";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // A weekday name is used only when both times share a WEEK_OF_YEAR, whose
                // boundaries follow the default locale's first day of week; a Sunday timestamp
                // gets the date instead.
                if (d.get(Calendar.WEEK_OF_YEAR) != c.get(Calendar.WEEK_OF_YEAR)) {
                    content = formatMillisWithPattern(millis, timePattern);
                } else if (d.get(Calendar.DAY_OF_WEEK) == 1) {
                    content = formatMillisWithPattern(millis, "M月d日 HH:mm");
                } else {
                    content = weekNames[d.get(Calendar.DAY_OF_WEEK) - 1];
                }
                break;
            default:
                content = formatMillisWithPattern(millis, timePattern);
                break;
        }
        return content;
    }

    /**
     * Same decision ladder as formatChatTime, but the dated branches leave out the time of day.
     */
    public static String formatSmartDate(long millis) {
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(millis);
        d.get(Calendar.HOUR_OF_DAY);
        String content;
        if (c.get(Calendar.YEAR) != d.get(Calendar.YEAR)) {
            return formatMillisWithPatternAlt(millis, "yyyy/MM/dd ");
        }
        if (c.get(Calendar.MONTH) != d.get(Calendar.MONTH)) {
            return formatMillisWithPattern(millis, "M月d日 ");
        }
        int days = c.get(Calendar.DATE) - d.get(Calendar.DATE);
        switch (days) {
            case 0:
                content = formatHourMinute(millis);
                break;
            case 1:
                content = "昨天 ";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (d.get(Calendar.WEEK_OF_YEAR) != c.get(Calendar.WEEK_OF_YEAR)) {
                    content = formatMillisWithPattern(millis, "M月d日 ");
                } else if (d.get(Calendar.DAY_OF_WEEK) == 1) {
                    content = formatMillisWithPattern(millis, "M月d日 ");
                } else {
                    content = weekNames[d.get(Calendar.DAY_OF_WEEK) - 1];
                }
                break;
            default:
                content = formatMillisWithPattern(millis, "M月d日 ");
                break;
        }
        return content;
    }

    /**
     * Every dated branch uses the two-digit-year pattern, and there is no Sunday exception, so a
     * Sunday in the current week shows its weekday name.
     */
    public static String formatShortSmartDate(long millis) {
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(millis);
        String short_pattern = "yy/MM/dd";
        String content;
        if (c.get(Calendar.YEAR) != d.get(Calendar.YEAR)) {
            return formatMillisWithPatternAlt(millis, short_pattern);
        }
        if (c.get(Calendar.MONTH) != d.get(Calendar.MONTH)) {
            return formatMillisWithPattern(millis, short_pattern);
        }
        int days = c.get(Calendar.DATE) - d.get(Calendar.DATE);
        switch (days) {
            case 0:
                content = formatHourMinute(millis);
                break;
            case 1:
                content = "昨天 ";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (d.get(Calendar.WEEK_OF_YEAR) != c.get(Calendar.WEEK_OF_YEAR)) {
                    content = formatMillisWithPattern(millis, short_pattern);
                } else {
                    content = weekNames[d.get(Calendar.DAY_OF_WEEK) - 1];
                }
                break;
            default:
                content = formatMillisWithPattern(millis, short_pattern);
                break;
        }
        return content;
    }

    public static String formatDuration(long duration) {
        // Sub-second remainders are dropped first, then each line subtracts the larger units
        // already counted: 90061000 ms is 90061 s, giving 1 day, 3661 s left gives 1 hour, and 61
        // s gives 1 minute and 1 second, printed as 1天01时01分01秒.
        int totalSeconds = (int) (duration / 1000);
        int days = totalSeconds / (24 * 60 * 60);
        int hours = (totalSeconds - days * 24 * 60 * 60) / (60 * 60);
        int minutes = (totalSeconds - days * 24 * 60 * 60 - hours * 60 * 60) / (60);
        int seconds = totalSeconds - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
        return String.format("%d天%02d时%02d分%02d秒", days, hours, minutes, seconds);
    }

    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(Date smdate, Date bdate) {
        // Both dates are moved to local midnight before subtracting, so only calendar days count:
        // a late-evening smdate and a next-morning bdate give 1. The result is positive when bdate
        // is later.
        Calendar s = Calendar.getInstance();
        s.setTime(smdate);
        s.set(Calendar.HOUR_OF_DAY, 0);
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        s.set(Calendar.MILLISECOND, 0);
        Calendar b = Calendar.getInstance();
        b.setTime(bdate);
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);
        long between_days = (b.getTime().getTime() - s.getTime().getTime()) / (1000 * 3600 * 24);
        return (int) between_days;
    }

    public static String formatMillisWithPattern(long millis,
                                                 String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Same body as formatMillisWithPattern; the different-year branches of the relative formatters
     * go through this one.
     */
    public static String formatMillisWithPatternAlt(long millis,
                                                    String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateQuietly(String input) {
        // A ParseException is turned into a null return, so callers must check for null.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return formatter.parse(input);
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static Long parseMillis(String str) throws ParseException {
        // Unlike parseDateQuietly, a ParseException reaches the caller; a successful parse yields
        // a Date whose millis are boxed into the result.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(str);
        return date.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateSafe(String input) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition overload returns null rather than throwing on failure.
        return formatter.parse(input, new ParsePosition(0));
    }

}
