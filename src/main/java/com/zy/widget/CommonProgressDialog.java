/*
 * A Dialog that shows a progress bar and an optional message on a transparent window, with a
 * Builder that configures a single instance and returns it. The message, text size and colour are
 * kept in fields because the views exist only after onCreate; initView applies them then and hides
 * the message view when no message was set. After creation, setMessage updates the view directly.
 * Text size and colour are read only in initView, so they must be set before the dialog is first
 * created.
 */
package com.zy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zy.utils.ResIdUtil;

public class CommonProgressDialog extends Dialog {

    /**
     * Each Builder wraps exactly one dialog; build, create and show all return that same instance.
     */
    public static class Builder {

        private CommonProgressDialog mDialog;

        public Builder(Context context) {
            mDialog = new CommonProgressDialog(context);
        }

        public Builder setMessage(String message) {
            mDialog.setMessage(message);
            return this;
        }

        public Builder setMessageTextSize(int size) {
            mDialog.setMessageTextSize(size);
            return this;
        }

        public Builder setMessageTextColor(int color) {
            mDialog.setMessageTextColor(color);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setCancelable(boolean flag) {
            mDialog.setCancelable(flag);
            return this;
        }

        public CommonProgressDialog build() {
            return create();
        }

        public CommonProgressDialog create() {
            // Dialog.create() exists only from API 21; on older versions the views are built on
            // the first show, and until then setMessage only stores the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDialog.create();
            }
            return mDialog;
        }

        public CommonProgressDialog show() {
            mDialog.show();
            return mDialog;
        }

    }

    private ProgressBar mProgressBar;
    private String mMessage;
    private TextView mMessageTv;
    private int mMessageTextSize;
    private int mMessageTextColor;

    public CommonProgressDialog(@NonNull Context context) {
        super(context);
    }

    public CommonProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CommonProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResIdUtil.getLayoutId(getContext(), "zy_view_common_progress_dialog"));

        // 透明背景
        getWindow().setBackgroundDrawableResource(ResIdUtil.getColorId(getContext(), "zy_transparent"));

        // 设置其他属性
        initView();
    }

    private void initView() {
        mProgressBar = (ProgressBar) findViewById(ResIdUtil.getViewId(getContext(), "zy_common_progress_dialog_pb"));

        mMessageTv = (TextView) findViewById(ResIdUtil.getViewId(getContext(), "zy_common_progress_dialog_msg_tv"));
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageTv.setText(mMessage);
            // The size is in sp because of TextView.setTextSize(float); 0 or a negative value
            // means unset and keeps the layout default.
            if (mMessageTextSize > 0) {
                mMessageTv.setTextSize(mMessageTextSize);
            }
            // 0 is treated as unset, so a fully transparent colour cannot be chosen.
            if (mMessageTextColor != 0) {
                mMessageTv.setTextColor(mMessageTextColor);
            }
        } else {
            mMessageTv.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        mMessage = message;

        // Before onCreate the view is null and the stored message is applied later by initView.
        // After onCreate the message is made visible again, because initView may have hidden it
        // with GONE.
        if (mMessageTv != null) {
            mMessageTv.setText(message);
            mMessageTv.setVisibility(View.VISIBLE);
        }
    }

    public void setMessageTextSize(int size) {
        mMessageTextSize = size;
    }

    public void setMessageTextColor(int color) {
        mMessageTextColor = color;
    }
}
