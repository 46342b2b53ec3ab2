/*
 * Plain bean pairing a date string with a count of seconds played; time is 0 until set.
 */
package com.zy.model;

/**
 * 用户当日游戏时长, 以 json 保存在 play_timer 缓存中
 */
public class UserPlayTime {
    /**
     * 日期
     */
    private String date;

    /**
     * 当日已玩秒数
     */
    private int time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
