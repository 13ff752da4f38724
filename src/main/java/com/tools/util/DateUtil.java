package com.tools.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date display helpers.
 */
public class DateUtil {
    /**
     * The long literal keeps all products in long arithmetic. 30 * DAY is 2,592,000,000 and would
     * overflow an int.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Timeline text for a time in milliseconds: "刚刚" under a minute ago (or in the future),
     * then "N分钟前", "N小时前", "N天前" under 30 days, else the date "yyyy-MM-dd".
     */
    public static CharSequence parseTimelineDate(long time) {
        // Negative when time lies in the future, so that case falls into the first branch and
        // reads 刚刚.
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            // Integer division rounds down: 119 seconds ago gives 119000 / 60000 = 1, so "1分钟前".
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
