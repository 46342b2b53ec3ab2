/*
 * Counts play ticks per user and per day, and calls a listener each time the count reaches a set
 * interval. start schedules a task on a java.util.Timer that runs every CountDownTimer.SECOND
 * milliseconds, on the timer's own thread. Each run reads the current uid's record from
 * preferences as JSON, updates it and writes it back.
 */
package com.zy.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zy.common.App;
import com.zy.common.CountDownTimer;
import com.zy.config.AppConfig;
import com.zy.log.Logger;
import com.zy.model.UserPlayTime;
import com.zy.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PlayTimer {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private Timer mTimer;
    private ClockListener mListener;
    private boolean isRunning;

    public void start() {

        // A second start while running does nothing, so only one timer task ticks at a time.
        if (isRunning) {
            return;
        }

        if (mTimer != null) {
            stop();
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                SharedPreferences preferences = PreferenceUtil.getDefaultPreferences(App.getContext(), AppConfig.Constance.PLAY_TIMER_FILENAME);

                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.CHINESE);
                String date = sdf.format(new Date());

                Gson gson = new Gson();
                // Stored under the current uid; Gson turns an empty string into null, which starts
                // a fresh record for today.
                String json = preferences.getString(AppConfig.getUid(), "");

                UserPlayTime playTime = gson.fromJson(json, UserPlayTime.class);

                if (playTime == null) {

                    playTime = new UserPlayTime();
                    playTime.setDate(date);
                    playTime.setTime(0);
                }

                // 游戏时间过去零点，重置时间计时
                if (!playTime.getDate().equals(date)) {
                     playTime.setDate(date);
                     playTime.setTime(0);
                }

                // 已玩 10 分钟触发一次
                if (playTime.getTime() >= AppConfig.Constance.PLAY_TIMER_UPLOAD_INTERVAL) {

                    // With an interval of 3, ticks move the stored count 0→1→2→3, and the fourth
                    // tick fires the listener and writes 0 back.
                    if (mListener != null) {
                        mListener.onClock();
                    }

                    playTime.setTime(0);

                } else {
                    playTime.setTime(playTime.getTime() + 1);
                }

                Logger.d("uid: %s, current date: %s, current time: %s", AppConfig.getUid(), date, playTime.getTime());
                // commit writes synchronously, on the timer thread, on every tick.
                preferences.edit().putString(AppConfig.getUid(), gson.toJson(playTime)).commit();
            }
        }, 0L, CountDownTimer.SECOND);

        isRunning = true;
    }

    public void stop() {

        // Needs the timer created by start, so stop must follow a start.
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;

        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setClockListener(ClockListener listener) {
        mListener = listener;
    }

    public interface ClockListener {
        void onClock();
    }
}
