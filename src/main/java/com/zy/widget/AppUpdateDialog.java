/*
 * Shows an app update notice whose body is a web page loaded from a URL, with a positive button
 * and an optional negative one. Callers configure it through the setters or the Builder before
 * onCreate runs, because onCreate reads the URL and the constraint flag once. At that point it
 * loads the page and hides the negative row when the update is constrained. The back key cannot
 * cancel the dialog, so it closes through its buttons, and each button dismisses it before calling
 * its listener.
 */
package com.zy.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zy.utils.ResIdUtil;

public class AppUpdateDialog extends BaseDialog implements View.OnClickListener {

    private WebView mContentWv;
    private ViewGroup mNegativeLayout;
    private TextView mNegativeTv;
    private TextView mPositiveTv;

    private String mContentUrl;
    /**
     * When true, initData hides the negative row, which leaves the positive button as the way out.
     */
    private boolean isConstraint;

    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;

    public AppUpdateDialog(Context context) {
        super(context);
    }

    public AppUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back-key cancel is turned off whichever constructor was used.
        setCancelable(false);
        initView();
        initEvent();
        initData();
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_app_update_dialog");
    }

    private void initView() {
        mContentWv = findViewById(ResIdUtil.getViewId(getContext(), "zy_app_update_content_wv"));
        mNegativeLayout = findViewById(ResIdUtil.getViewId(getContext(), "zy_app_update_negative_ll"));
        mNegativeTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_app_update_negative_tv"));
        mPositiveTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_app_update_positive_tv"));

        // The web view settings are applied before initData loads the URL, so the first load
        // already uses them.
        mContentWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mContentWv.getSettings().setUseWideViewPort(true);
        mContentWv.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the dialog background shows behind the page.
        mContentWv.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initEvent() {
        mNegativeTv.setOnClickListener(this);
        mPositiveTv.setOnClickListener(this);
    }

    private void initData() {
        // A null or empty URL leaves the web view blank instead of loading anything.
        if (!TextUtils.isEmpty(mContentUrl)) {
            mContentWv.loadUrl(mContentUrl);
        }
        if (isConstraint) {
            mNegativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_app_update_negative_tv")) {
            // Both buttons dismiss the dialog before calling their listener, so a missing listener
            // still closes it.
            dismiss();
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }
        } else if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_app_update_positive_tv")) {
            dismiss();
            if (mPositiveListener != null) {
                mPositiveListener.onClick(v);
            }
        }
    }

    public void setContentUrl(String contentUrl) {
        mContentUrl = contentUrl;
    }

    public void setConstraint(boolean constraint) {
        isConstraint = constraint;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public static class Builder {

        private AppUpdateDialog mDialog;

        public Builder(Context context) {
            // The dialog is made here, so every Builder setter writes straight into it. The
            // setters only take effect if they are called before create or show runs onCreate.
            mDialog = new AppUpdateDialog(context, ResIdUtil.getStyleId(context, "ZyThemeGeneralDialog"));

        }

        public Builder setContentUrl(String contentUrl) {
            mDialog.setContentUrl(contentUrl);
            return this;
        }

        public Builder setConstraint(boolean constraint) {
            mDialog.setConstraint(constraint);
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            mDialog.setNegativeListener(listener);
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            mDialog.setPositiveListener(listener);
            return this;
        }

        public Builder setWidth(int width) {
            mDialog.setWidth(width);
            return this;
        }

        public AppUpdateDialog create() {
            // Dialog.create exists from API 21 on. Below that, onCreate waits until show, so on
            // those versions setters called after this still apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDialog.create();
            }
            return mDialog;
        }

        public AppUpdateDialog show() {
            // Dialog.show runs onCreate itself if it has not run yet, so show works without
            // calling create first.
            mDialog.show();
            return mDialog;
        }

    }
}
