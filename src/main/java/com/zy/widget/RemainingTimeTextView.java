/*
 * Counts down a number of seconds, one tick each CountDownTimer.SECOND, on a java.util.Timer
 * thread. Each tick writes the formatted remaining time through Run.onUiAsync, and the view is not
 * clickable while the count runs. The first tick runs at once, so a start at 3 displays 2, 1 and 0
 * and then ends. The listener's end callback runs on the timer thread when the count reaches zero.
 */
package com.zy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zy.Handler.Run;
import com.zy.common.CountDownTimer;
import com.zy.utils.ResIdUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带有倒计时功能的TextView
 *
 */
public class RemainingTimeTextView extends TextView {

    /**
     * One timer per view; each countdown schedules its own task on it, and the task cancels itself
     * at zero.
     */
    private Timer mTimer;

    /**
     * Written on the timer thread and read on the caller's thread, hence volatile.
     */
    private volatile boolean isTiming;

    private volatile long mCurrentSecond;

    private TimingListener mTimingListener;

    public RemainingTimeTextView(Context context) {
        super(context);
        mTimer = new Timer();
    }

    public RemainingTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimer = new Timer();
    }

    public RemainingTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimer = new Timer();
    }

    /**
     * 开始剩余时间计算，在此期间setClickable为false;
     *
     * @param second 总剩余时间，单位：秒，必须为整数
     */
    public void startRemainingTime(final long second) {
        // The value is stored even during a running count, and the running task continues from it.
        // In that case and when second is 0 or less, no task is started and onTimingEnd is called
        // at once.
        mCurrentSecond = second;
        if(!isTiming && mCurrentSecond > 0) {
            setClickable(false);
            if(mTimingListener != null) {
                mTimingListener.onTimingStart();
            }
            // Set before scheduling, because the first tick may already end a short countdown.
            isTiming = true;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Captured into a local so the UI lambda shows this tick's value even if a
                    // later tick or a restart changes the field.
                    final long currentSecond = mCurrentSecond = mCurrentSecond - 1;
                    Run.onUiAsync(() -> setText(getResources().getString(ResIdUtil.getStringId(getContext(), "zy_remaining_time"), currentSecond)));
                    // A count of 1 ends on the first, immediate tick: it shows 0 and calls
                    // onTimingEnd from the timer thread.
                    if(currentSecond <= 0) {
                        isTiming = false;
                        Run.onUiAsync(() -> setClickable(true));
                        if(mTimingListener != null) {
                            mTimingListener.onTimingEnd();
                        }
                        this.cancel();
                    }
                }
            }, 0, CountDownTimer.SECOND);
        } else {
            if(mTimingListener != null) {
                mTimingListener.onTimingEnd();
            }
        }
    }

    public void setTimingListener(TimingListener listener) {
        mTimingListener = listener;
    }

    public interface TimingListener {
        void onTimingStart();
        void onTimingEnd();
    }

}
