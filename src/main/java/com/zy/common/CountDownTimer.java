/*
 * Counts down whole seconds on a java.util.Timer and hands each remaining value to the callback on
 * the UI thread through Run.onUiAsync.
 */
package com.zy.common;

import com.zy.Handler.Run;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimer {

    //1 秒钟
    public static final int SECOND = 1000;

    private Timer mTimer;

    private long mCurTime;
    private long mCountDown;
    private TimeCallback mCallback;

    public interface TimeCallback {

        /**
         * 一秒时间触发一次
         *
         * @param time 秒
         */
        void onClock(long time);
    }

    public CountDownTimer(long sec, TimeCallback callback) {

        this.mCountDown = sec;
        this.mCallback = callback;
    }

    public void start() {

        // Cancels any running timer first, so a repeated start restarts the count instead of
        // running two timers.
        stop();

        this.mCurTime = mCountDown;
        this.mTimer = new Timer();
        this.mTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                // Decrements before reporting: with sec 3 the callback gets 2, 1 and 0 at one, two
                // and three seconds, and the fourth tick reaches -1 and stops.
                final long curTime = --mCurTime;
                if (curTime < 0) {
                    stop();
                } else if (mCallback != null) {
                    Run.onUiAsync(() -> {
                        mCallback.onClock(curTime);
                    });
                } else {
                    // A null callback stops the timer at the first tick.
                    stop();
                }
            }
        }, SECOND, SECOND);
    }

    public void stop() {

        if (mTimer != null) {

            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

}
