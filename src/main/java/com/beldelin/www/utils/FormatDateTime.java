package com.beldelin.www.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 时间格式化
public class FormatDateTime {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * time in ms. kind "ms": time before now (刚刚, N分钟前, N小时前, N天前 within 30 days, else
     * yyyy-MM-dd); "dot": yyyy.MM.dd; "otherabc": 12月18日 星期五; "none" (and any other):
     * yyyy-MM-dd HH:mm.
     */
    public static String stringToDate(long time, String kind) {
        switch (kind) {
            case "ms":
                long before = System.currentTimeMillis() - time;
                if (before < MINUTE) {
                    return "刚刚";
                } else if (before < HOUR) {
                    return before / MINUTE + "分钟前";
                } else if (before < DAY) {
                    return before / HOUR + "小时前";
                } else if (before < 30 * DAY) {
                    return before / DAY + "天前";
                }
                return format("yyyy-MM-dd", time);
            case "dot":
                return format("yyyy.MM.dd", time);
            case "otherabc":
                return format("M月d日 EEEE", time);
            default:
                return format("yyyy-MM-dd HH:mm", time);
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
