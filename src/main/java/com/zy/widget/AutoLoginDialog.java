/*
 * Shows a "logging in" dialog that names an account and cannot be cancelled by the back key or an
 * outside touch. It finishes by itself after a delay unless the user taps cancel. The delay starts
 * in onStart, and when it elapses the dialog calls onFinish and dismisses. The cancel button
 * instead stops the timer, calls onCancel and dismisses. When the dialog is created, the floating
 * window managed by FloatWindowManager is hidden.
 */
package com.zy.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zy.core.FloatWindowManager;
import com.zy.utils.ResIdUtil;
import com.zy.utils.WrapStringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AutoLoginDialog extends BaseDialog {

    private TextView mLoggingTv;
    private TextView mCancelTv;

    /**
     * There is one Timer per dialog. Once it is cancelled it takes no new tasks, so the
     * auto-finish can be scheduled only once.
     */
    private Timer mTimer = new Timer();
    /**
     * This is the delay in milliseconds before the auto-finish. Zero or less schedules no timer,
     * so only the cancel button closes the dialog.
     */
    private long timing;

    private String account;
    private OnFinishListener mListener;

    public AutoLoginDialog(Context context) {
        super(context);
    }

    public AutoLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AutoLoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
        FloatWindowManager.getInstance().hide();
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_auto_login");
    }

    @Override
    protected void onStart() {
        super.onStart();
        initTimer();
    }

    private void initView() {
        mLoggingTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_logging_tv"));
        mCancelTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_cancel_tv"));
        // account is read only here, during onCreate, so it must be set before that. With no
        // account, the message uses the unknown-account text instead.
        if (!TextUtils.isEmpty(account)) {
            mLoggingTv.setText(WrapStringUtil.getString("zy_msg_logging", account));
        } else {
            mLoggingTv.setText(WrapStringUtil.getString("zy_msg_logging", WrapStringUtil.getString("zy_msg_unknown")));
        }
    }

    private void initEvent() {
        mCancelTv.setOnClickListener(v -> {
            // The timer is stopped first, so a task that has not started yet cannot also call
            // onFinish after onCancel.
            cancelTimer();
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();
        });
    }

    private void initTimer() {
        if (timing > 0) {
            // The task runs on the Timer's own background thread, not the UI thread. For example,
            // a timing of 3000 fires about three seconds after onStart.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                    dismiss();
                    cancelTimer();
                }
            }, timing);
        }
    }

    private void cancelTimer() {
        mTimer.cancel();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setListener(OnFinishListener listener) {
        mListener = listener;
    }

    public void setTiming(long timing) {
        this.timing = timing;
    }

    public static class Builder {

        private AutoLoginDialog mDialog;

        public Builder(Context context) {
            // The dialog exists from this point, so Builder setters write straight into it and
            // must come before build or show.
            mDialog = new AutoLoginDialog(context, ResIdUtil.getStyleId(context, "ZyThemeGeneralDialog"));
        }

        public Builder setAccount(String account) {
            mDialog.setAccount(account);
            return this;
        }

        public Builder setTiming(long timing) {
            mDialog.setTiming(timing);
            return this;
        }

        public Builder setListener(OnFinishListener listener) {
            mDialog.setListener(listener);
            return this;
        }

        public AutoLoginDialog build() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDialog.create();
            }
            return mDialog;
        }

        public AutoLoginDialog show() {
            mDialog.show();
            return mDialog;
        }
    }

    public interface OnFinishListener {

        void onFinish();

        void onCancel();

    }

}
