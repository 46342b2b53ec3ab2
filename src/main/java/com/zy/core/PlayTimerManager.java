/*
 * Enforces a play-time limit for the running game through a singleton. start() builds a PlayTimer
 * with this class as its clock listener, starts it and registers for app foreground and background
 * events. Each tick uploads the login time, and a refused upload stops the timer and shows a
 * dialog that cannot be dismissed, with buttons chosen by the result code. onBackground and
 * onForeground pause and resume the timer only while it exists, and stop() discards it.
 * enable(isMinor) starts timing for minors and stops it otherwise, and a successful certification
 * calls enable to decide.
 */
package com.zy.core;

import android.app.Activity;
import android.content.Context;

import com.zy.common.App;
import com.zy.http.CommonApiRequest;
import com.zy.listener.AppStatusListener;
import com.zy.listener.CertificationCallback;
import com.zy.listener.HttpRequestListener;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.log.Logger;
import com.zy.model.response.RequestResult;
import com.zy.sdk.FusionSdk;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;

/**
 * 游戏计时管理器
 *
 */
public class PlayTimerManager implements PlayTimer.ClockListener, AppStatusListener {

    /**
     * Called by PlayTimer on each tick while it runs; every tick sends one upload request and acts
     * only on the server's verdict.
     */
    @Override
    public void onClock() {
        CommonApiRequest.getDefault().uploadLoginTime(App.getContext(), new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {
                // An accepted report is only logged, and the timer keeps running for the next
                // tick.
                if (result.isResult()) {
                    Logger.d(result.getMsg());
                } else {
                    Logger.d(result.getMsg());
                    Activity activity = App.getCurActivity();
                    // With no current activity the dialog cannot be built. The timer keeps
                    // running, so the next report is refused again and shows the dialog then.
                    if (activity == null) {
                        return;
                    }
                    // Stopping first discards the timer, so no further ticks report while the
                    // dialog is open and onForeground cannot resume it.
                    stop();
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity).setMessage(result.getMsg())
                            .setCanceledOnTouchOutside(false).setCancelable(false);
                    // 201 offers real-name certification or exit, 202 offers a new login, 203
                    // offers switching to another account or exit, and any other code offers only
                    // exit.
                    switch (result.getCode()) {
                        case 201:
                            // If certification succeeds, enable() restarts timing only when the
                            // user is a minor.
                            builder.setPositiveButton(WrapStringUtil.getString("zy_text_real_name"), v -> certification(activity))
                                    .setNegativeButton(WrapStringUtil.getString("zy_text_exit"), v -> System.exit(0))
                                    .build();
                            break;
                        case 202:
                            // This branch has no negative button and the dialog is not cancelable,
                            // so logging in again is the only way out; the outcome is forwarded to
                            // Notifier.
                            builder.setPositiveButton(WrapStringUtil.getString("zy_text_restart_login"), v -> {
                                FusionSdk.getInstance().login(activity, new SdkLoginCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        Notifier.getInstance().loginSuccess(data);
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        Notifier.getInstance().loginFailure(msg);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Notifier.getInstance().loginCancel();
                                    }
                                });
                            }).build();
                            break;
                        case 203:
                            builder.setPositiveButton(WrapStringUtil.getString("zy_text_real_name_register"),
                                    v -> Notifier.getInstance().switchAccount(activity))
                                    .setNegativeButton(WrapStringUtil.getString("zy_text_exit"), v -> System.exit(0))
                                    .build();
                            break;
                        default:
                            builder.setPositiveButton(WrapStringUtil.getString("zy_exit_dialog_positive"), v -> System.exit(0)).build();
                            break;
                    }
                    // Every branch has already called build() on this builder before it is shown.
                    builder.show();
                }
            }

            @Override
            public void onError(String msg) {
                // A transport error is only logged; the timer is still running, so the next tick
                // tries again.
                Logger.d(msg);
            }
        });
    }

    /**
     * Repeats until certification succeeds or the user exits: a failure or a cancel shows a dialog
     * whose positive button calls this method again.
     */
    final void certification(final Context context) {
        FusionSdk.getInstance().certification(context, true, new CertificationCallback() {
            @Override
            public void onSucceeded(boolean isMinor) {
                // 1, 认证通过
                // 2, 开启计时
                PlayTimerManager.getInstance().enable(isMinor);
            }

            @Override
            public void onFailed(String msg) {
                certificationFailed();
            }

            @Override
            public void onCanceled() {
                certificationFailed();
            }

            private void certificationFailed() {
                // 未实名认证退出游戏
                // 1，重新认证
                // 2，退出游戏
                new CommonDialog.Builder(context).setMessage(WrapStringUtil.getString("zy_msg_exit_no_certification"))
                        .setPositiveButton(WrapStringUtil.getString("zy_text_go_certification"), v -> certification(context))
                        .setNegativeButton(WrapStringUtil.getString("zy_text_exit"), v -> System.exit(0))
                        .setCancelable(false).build().show();
            }
        });
    }

    /**
     * After stop() the field is null, so returning to the foreground does not resume a timer that
     * was discarded.
     */
    @Override
    public void onForeground() {
        if (mPlayTimer != null && !mPlayTimer.isRunning()) {
            mPlayTimer.start();
        }
    }

    /**
     * Pauses without discarding, so ticks happen only while the app is in the foreground.
     */
    @Override
    public void onBackground() {
        if (mPlayTimer != null && mPlayTimer.isRunning()) {
            mPlayTimer.stop();
        }
    }

    /**
     * Holder idiom: the instance is created on first getInstance() call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        private static final PlayTimerManager INSTANCE = new PlayTimerManager();
    }

    public static PlayTimerManager getInstance() {
        return Holder.INSTANCE;
    }

    private PlayTimerManager() {
    }

    /**
     * Non-null only between start() and stop(); the app status callbacks check it to decide
     * whether there is anything to pause or resume.
     */
    private PlayTimer mPlayTimer;

    /**
     * Reuses an existing timer, so the clock listener is attached only once, when the timer is
     * created.
     */
    public void start() {
        if (mPlayTimer == null) {
            mPlayTimer = new PlayTimer();
            mPlayTimer.setClockListener(this);
        }
        mPlayTimer.start();
        App.registerAppStatusListener(this);
    }

    public void stop() {
        // The timer is discarded whether it is running or paused by onBackground, so onForeground
        // does not restart it.
        if (mPlayTimer != null) {
            if (mPlayTimer.isRunning()) {
                mPlayTimer.stop();
            }
            mPlayTimer = null;
        }
    }

    /**
     * Example: enable(true) creates or restarts the timer, while enable(false) discards it so no
     * time is reported.
     */
    public void enable(boolean isMinor) {
        if (isMinor) {
            start();
        } else {
            stop();
        }
    }


}
