/*
 * Shows a payment web page in a WebView. newInstance puts the URL into the arguments, initView
 * configures the WebView and its client, and initData sets AppConfig.paying, shows a progress
 * dialog and loads the URL. The dialog is dismissed when a page finishes, on an SSL error, or as
 * soon as any navigation is intercepted. Links with app schemes are handed to other activities
 * through intents, while http and https stay in the WebView. Closing the activity triggers an
 * order status query through OfficialSdk.
 */
package com.zy.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zy.config.AppConfig;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.JsInterface;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonProgressDialog;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ZyPayWebFragment extends ZyBaseFragment {


    private static final String KEY_URL = "key_url";
    private WebView mWebView;
    private CommonProgressDialog mProgressDialog;
    private boolean isAliPay;

    /**
     * 创建一个支付页Fragment
     */
    public static Fragment newInstance(String url) {
        Fragment fragment = new ZyPayWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getActivity(), "zy_view_pay_web");
    }

    @Override
    protected void initView(View root) {
        mWebView = root.findViewById(ResIdUtil.getViewId(getActivity(), "zy_pay_web_wv"));
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setJavaScriptEnabled(true); //设置支持javascript
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Exposes a JsInterface instance to the page's scripts under the name AndroidWebView.
        mWebView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus(View.FOCUS_DOWN);

        initEvent();
    }

    protected void initEvent() {
        // Taking focus on touch-down and touch-up lets form fields in the page receive keyboard
        // input; returning false leaves the event to the WebView's own handling.
        mWebView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    break;
            }
            return false;
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                end(); //不显示进度
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling called next cancels the load, then a toast
                // reports the invalid certificate.
                end(); //不显示进度
                super.onReceivedSslError(view, handler, error);
                ToastUtil.showToast(getActivity(), WrapStringUtil.getString("zy_msg_ssl_cert_invalid"));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Dismisses the progress dialog on every intercepted navigation, even before the
                // next page starts loading.
                end();
                if (url.startsWith("intent://") || url.startsWith("alipays://")) { //用标志判断是否为启动支付宝
                    try {
                        isAliPay = true;
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Activity activity = getActivity();
                        if (activity != null) {
                            // Parse or launch exceptions are printed, and the URL is still
                            // reported as handled, so the WebView does not load it.
                            activity.startActivityIfNeeded(intent, -1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (isAliPay) { //针对支付宝直接替换加载就好
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("weixin://")) { // 微信
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showToast(getActivity(), WrapStringUtil.getString("zy_msg_please_install_weixin"));
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://") || url.startsWith("http:") || url.startsWith("https:")) {
                    // The superclass returns false for http and https, so the WebView loads them
                    // itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Any other scheme, such as tel:, goes to an ACTION_VIEW intent; if no activity
                // handles it, it is dropped and still returns true.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

        });
    }

    @Override
    protected void initData() {
        // Set before the load and even when there are no arguments.
        AppConfig.paying = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The dialog is shown before loadUrl so that onPageFinished has something to dismiss.
            start();
            String url = bundle.getString(KEY_URL);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onActivityClose() {
        // Asks OfficialSdk to query the order status, then returns the base result.
        OfficialSdk.getInstance().queryOrderStatus();
        return super.onActivityClose();
    }


    private void start() {
        // The dialog is built lazily once and reused, and a touch outside it does not cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new CommonProgressDialog.Builder(getContext())
                    .setCanceledOnTouchOutside(false).build();
        }
        mProgressDialog.show();
    }

    private void end() {
        // Does nothing if the dialog was never built or is already hidden, so the repeated calls
        // from the client callbacks are harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
