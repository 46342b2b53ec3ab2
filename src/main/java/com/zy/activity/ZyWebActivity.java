/*
 * Full-screen activity that shows a CommonWebView and loads the URL passed as an extra. Subclasses
 * can point it at another web view by overriding getWebViewId.
 */
package com.zy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zy.utils.ResIdUtil;
import com.zy.widget.CommonWebView;

public class ZyWebActivity extends ZyBaseActivity {

    private static final String EXTRA_URL = "extra_url";

    protected CommonWebView mWebView;

    public static void startAction(Context context, String url) {
        // Empty or null URLs start nothing, so a launch through this method always carries a
        // non-empty URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK allows a launch from a non-activity context; SINGLE_TOP reuses an instance
        // already on top, and in that case onCreate and initData do not run again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_URL, url);
        intent.setClass(context, ZyWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(this, "zy_activity_web");
    }

    @Override
    protected void initView() {
        super.initView();
        mWebView = (CommonWebView) findViewById(getWebViewId());
    }

    @Override
    protected void initData() {
        super.initData();
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    protected int getWebViewId() {
        return ResIdUtil.getViewId(this, "zy_web_view");
    }

}
