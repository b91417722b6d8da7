/*
 * Formats and parses dates with SimpleDateFormat and Calendar in the default time zone. The
 * boundary helpers set a Calendar to a point such as tomorrow, the week's Sunday, the month's
 * first or last day, or the year's first day. They then format its milliseconds through
 * formatDate. Every call makes its own formatter, so the class keeps no shared state. On a parse
 * failure getString2Date gives the current time and getTimeCompareSize gives 0.
 */
package com.alvedor.www.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 如果转换的日期的字体无法达到要求，直接返回新建的对象
 * 转换的日期为如下格式："MM-dd HH:mm:ss"
 */

public class DateUtils {


    public static final String DATE_FORMAT_1 = "MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_3 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_4 = "yyyy-MM-dd";

    /**
     * 毫秒数按格式转换成字符串
     *
     * @param timeMillis timeMillis时间日期。为1970年1月1日 00:00:00 GMT时间
     * @param formatStr  格式化字符 DateUtils.DATE_FORMAT_1
     * @return 格式化后的时间
     */
    public static String formatDate(long timeMillis, String formatStr) {
        String dateString = "" + timeMillis;
        Date date;
        if (!TextUtils.isEmpty(dateString)) {
            try {
                date = new Date(timeMillis);
            } catch (NumberFormatException e) {
                date = new Date();
            }
        } else {
            date = new Date();
        }
        // The pattern is applied in the device's default time zone, so millisecond 0 prints as the
        // epoch instant shifted to local time, not as UTC midnight.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * 转换成毫秒数
     *
     * @param time   1970年1月1日 00:00:00 GMT时间
     * @param format 格式化字符
     * @return 毫秒
     */
    public static long getString2Date(String time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // Starts as the current time, so if parsing fails the method returns now in milliseconds
        // instead of throwing.
        Date str_d = new Date();
        try {
            str_d = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_d.getTime();
    }


    /**
     * 获取现在时间
     *
     * @return 按formatString格式化的字符串
     */
    public static String getNowDateFormat(String formatString) {
        Date currentTime = new Date();

        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        return formatter.format(currentTime);
    }

    public static String getTime(Date date, String format) {

        SimpleDateFormat dd = new SimpleDateFormat(format);
        return dd.format(date);
    }

    /**
     * 获取当天零点时间
     */
    public static String getTodayInTheMorning(String format) {

        // The result is today's midnight in the default time zone, in the given pattern.
        Calendar calendar = Calendar.getInstance();
        // Clearing hour, minute, second and millisecond keeps today's date, so the result is
        // today's midnight in local time.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return getTime(calendar.getTime(), format);
    }

    /**
     * 获取明日时间
     */
    public static String getTomorrowDateFormat(String format) {
        Calendar calendar = Calendar.getInstance();
        // Adding one day rolls over month and year ends, so the last day of a month moves to the
        // first of the next month.
        calendar.add(Calendar.DATE, 1);
        return formatDate(calendar.getTimeInMillis(), format);

    }


    public static String getmoutianMD(int n) {

        String date1 = "";
        Date now = new Date();
        // n may be negative: n of -1 gives the same clock time yesterday, printed with
        // DATE_FORMAT_2; an exception leaves the empty string as the result.
        Calendar gc = new GregorianCalendar();//得到当前的gc的时间
        gc.setTime(now);
        try {
            gc.add(Calendar.DATE, n);
            date1 = getTime(gc.getTime(), DATE_FORMAT_2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * 获得每周周开始时间
     *
     * @param format 格式化字符
     * @return 格式化后的时间
     */
    public static String getTimeOfWeekStart(String format) {
        Calendar calendar = Calendar.getInstance();
        // With Sunday as the first day, setting DAY_OF_WEEK moves within the current week, so on a
        // Wednesday it goes back three days to the previous Sunday; milliseconds are not cleared.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // Calendar.SUNDAY为数字1，Calendar.SATURDAY为数字7

        return formatDate(calendar.getTimeInMillis(), format);
    }

    /**
     * 获得每周周结束时间
     *
     * @param format 格式化字符
     * @return 格式化后的时间
     */
    public static String getTimeOfWeekEnd(String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Saturday is the last day of a Sunday-first week, so this moves forward to that week's
        // Saturday at 23:59:59.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); // Calendar.SUNDAY为数字1，Calendar.SATURDAY为数字7

        return formatDate(calendar.getTimeInMillis(), format);
    }

    /**
     * 得到该月的第一天的时间
     *
     * @param format 格式化字符
     * @return 格式化后的时间
     */
    public static String getTimeOfMonthStart(String format) {
        Calendar cale = Calendar.getInstance();
        cale.add(Calendar.MONTH, 0);
        // Only the day changes, so the result keeps the current time of day.
        cale.set(Calendar.DAY_OF_MONTH, 1);

        return formatDate(cale.getTimeInMillis(), format);
    }

    /**
     * 获得本月最后一天的时间
     *
     * @param format 格式化字符
     * @return 格式化后的时间
     */
    public static String getTimeOfMonthEnd(String format) {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, 28 to 31, so February in a
        // leap year gets day 29; the time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return formatDate(calendar.getTimeInMillis(), format);
    }

    /**
     * 得到该年的第一天的时间
     */
    public static String getTimeOfYearStart(String format) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        // clear() zeroes these fields; together with hour 0 and DAY_OF_YEAR 1 this gives the first
        // day of the current year at midnight.
        start.clear(Calendar.MINUTE);
        start.clear(Calendar.SECOND);
        start.clear(Calendar.MILLISECOND);
        start.set(Calendar.DAY_OF_YEAR, 1);

        return formatDate(start.getTimeInMillis(), format);
    }

    /**
     * @param strDateBegin
     * @param strCompareDate
     * @return 返回 strDateBegin > strCompareDate      1
     * strDateBegin < strCompareDate    3
     * strDateBegin = strCompareDate    2
     * 解析失败返回 0
     */
    public static int getTimeCompareSize(String strDateBegin, String strCompareDate) {

        //strDateBegin strCompareDate 格式yyyy-MM-dd HH
        int n = 0;
        // Only the text up to the hour is read, so times that differ only in minutes compare as
        // equal and return 2; parse reads a leading prefix and ignores any trailing text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        try {
            Date begin = (sdf.parse(strDateBegin));
            Date end = (sdf.parse(strCompareDate));
            // A later begin time gives 1, an earlier one gives 3.
            if (end.getTime() < begin.getTime()) {
                n = 1;
            } else if (end.getTime() == begin.getTime()) {
                n = 2;//相等
            } else if (end.getTime() > begin.getTime()) {
                n = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return n;
    }
}
