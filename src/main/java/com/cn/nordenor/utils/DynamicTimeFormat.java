/*
 * Formats dates relative to the current day. The full pattern is rendered once, split into year,
 * month-day and time parts, and the parts are recombined according to how far the date lies from
 * now. A day-period word chosen from the hour goes before the time, and the final text is passed
 * through a String.format template holding one %s.
 */
package com.cn.nordenor.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("all")
public class DynamicTimeFormat extends SimpleDateFormat {
    private static Locale LOCALE = Locale.CHINA;
    private static String[] WEEKDAY_NAMES = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
    private static String[] PERIOD_NAMES = new String[] { "中午", "凌晨", "早上", "下午", "晚上" };

    /**
     * Template with one %s that receives the relative text. The default leaves the text unchanged.
     */
    private String mFormat = "%s";

    public DynamicTimeFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String format) {
        this();
        mFormat = format;
    }

    public DynamicTimeFormat(String yearFormat, String monthDayFormat, String timeFormat) {
        // The three parts are joined with single spaces, so none of them may contain a space, or
        // the split in format yields the wrong segments.
        super(String.format(LOCALE, "%s %s %s", yearFormat, monthDayFormat, timeFormat), LOCALE);
    }

    public DynamicTimeFormat(String format, String yearFormat, String monthDayFormat, String timeFormat) {
        this(yearFormat, monthDayFormat, timeFormat);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        toAppendTo = super.format(date, toAppendTo, pos);

        // calendar is the DateFormat field that super.format has just set to the given date.
        Calendar dateTime = calendar;
        Calendar now = Calendar.getInstance();
        int period = dateTime.get(Calendar.HOUR_OF_DAY);
        String[] timeSegments = toAppendTo.toString().split(" ");
        // Hour 12 takes index 0. Other hours map by hour/6+1: for example 3 gives 1, 9 gives 2, 14
        // gives 3 and 20 gives 4.
        String timePeriod = period == 12 ? PERIOD_NAMES[0] : PERIOD_NAMES[period / 6 + 1];
        String timePeriodFormat = timePeriod + " " + timeSegments[2];
        String monthDayFormat = timeSegments[1] + " " + timePeriodFormat;
        // The year segment is joined to the month-day part without a space.
        String yearFormat = timeSegments[0] + monthDayFormat;
        // Clears the whole buffer, including anything the caller had put in it before this call.
        toAppendTo.delete(0, toAppendTo.length());

        boolean isSameYear = now.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR);
        if (isSameYear) {
            if (now.get(Calendar.MONTH) == dateTime.get(Calendar.MONTH)) {
                // Compares day-of-month only. A date later than today gives a negative difference
                // and falls to the month-day form.
                switch (now.get(Calendar.DAY_OF_MONTH) - dateTime.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        toAppendTo.append(timePeriodFormat);
                        break;
                    case 1:
                        toAppendTo.append("昨天 ");
                        toAppendTo.append(timePeriodFormat);
                        break;
                    case 2:
                        toAppendTo.append("前天 ");
                        toAppendTo.append(timePeriodFormat);
                        break;
                    default:
                        switch (now.get(Calendar.DAY_OF_MONTH) - dateTime.get(Calendar.DAY_OF_MONTH)) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                // For three to six days back in the same week of the month, the
                                // weekday name at index DAY_OF_WEEK minus one is shown, except
                                // Sunday, which shows the month-day form. A different week falls
                                // through to the default case.
                                if (dateTime.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) {
                                    if (dateTime.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                        toAppendTo.append(WEEKDAY_NAMES[dateTime.get(Calendar.DAY_OF_WEEK) - 1]);
                                        toAppendTo.append(' ');
                                        toAppendTo.append(timePeriodFormat);
                                    } else {
                                        toAppendTo.append(monthDayFormat);
                                    }
                                    break;
                                }
                            default:
                                toAppendTo.append(monthDayFormat);
                                break;
                        }
                        break;
                }
            } else {
                toAppendTo.append(monthDayFormat);
            }
        } else {
            toAppendTo.append(yearFormat);
        }

        // Appends the templated text after the relative text, then deletes the relative text,
        // leaving only the result in the buffer.
        int start = toAppendTo.length();
        String dateString = String.format(LOCALE, mFormat, toAppendTo.toString());
        toAppendTo.append(dateString);
        toAppendTo.delete(0, start);
        return toAppendTo;
    }
}
