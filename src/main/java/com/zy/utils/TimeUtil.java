/*
 * Each method floors by integer division; for example, 90,000,000 ms gives 1 day, 25 hours or 1500
 * minutes.
 */
package com.zy.utils;

/**
 * 毫秒时长换算为整天/整小时/整分钟
 */
public class TimeUtil {

    public static int millisToDay(long millis) {
        return (int) (millis / (24 * 60 * 60 * 1000L));
    }

    public static int millisToHour(long millis) {
        return (int) (millis / (60 * 60 * 1000L));
    }

    public static int millisToMinute(long millis) {
        return (int) (millis / (60 * 1000L));
    }
}
