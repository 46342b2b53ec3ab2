/*
 * Dialog-style web activity that loads a URL into a transparent CommonWebView under the common
 * title bar. Each page change calls showBack or hideBack depending on whether the web view can go
 * back. Static state lets outside code act on it: close() runs the latest instance's close path. A
 * cancel listener set for the phone-binding flow fires once through onCloseForBindPhone, which
 * onDestroy also calls.
 */
package com.zy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.zy.utils.ResIdUtil;
import com.zy.widget.CommonWebView;

public class ZyWebDialogActivity extends ZyCommonDialogActivity {

    private static final String EXTRA_URL = "extra_url";

    /**
     * Set only by startActionForBindPhone and cleared after it fires, so the listener receives a
     * single onCancel(null).
     */
    private static DialogInterface.OnCancelListener sOnCancelListener;

    /**
     * Holds the most recently created instance until it is destroyed. close() routes through its
     * onClose and close check.
     */
    private static ZyBaseActivity sActivity;

    private CommonWebView mWebView;

    public static void startAction(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_URL, url);
        intent.setClass(context, ZyWebDialogActivity.class);
        context.startActivity(intent);
    }

    public static void startActionForBindPhone(Context context, String url, DialogInterface.OnCancelListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stored before the start; an empty URL returns earlier and leaves any previous listener
        // in place.
        sOnCancelListener = listener;
        startAction(context, url);
    }

    public static void onCloseForBindPhone() {
        if (null != sOnCancelListener) {
            // Receives null because no DialogInterface exists here.
            sOnCancelListener.onCancel(null);
            sOnCancelListener = null;
        }
    }

    public static void close() {
        if (null != sActivity) {
            sActivity.onClose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_web");
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView = (CommonWebView) findViewById(ResIdUtil.getViewId(this, "zy_web_view"));
        // Transparent, letting the dialog background show through.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        initEvent();
    }

    protected void initEvent() {
        mWebView.setPageChangedListener((view, url) -> {
            if (view.canGoBack()) {
                showBack();
            } else {
                hideBack();
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An older instance destroyed after a newer one was created must not clear the newer
        // reference.
        if (sActivity == this) {
            sActivity = null;
        }
        // A pending phone-binding listener therefore hears a cancel whenever the activity is
        // destroyed.
        onCloseForBindPhone();
    }

}
