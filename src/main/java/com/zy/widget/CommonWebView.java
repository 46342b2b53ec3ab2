package com.zy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zy.utils.JsInterface;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;

/**
 * 自定义WebView
 */
public class CommonWebView extends WebView {

    private PageChangedListener mPageChangedListener;
    private PageStartedListener mPageStartedListener;

    private CommonProgressDialog mProgressDialog;

    public CommonWebView(Context context) {
        super(context);

        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        initView();

        initEvent();
    }

    private void initView() {
        // 1.(右侧滚动条)关闭滚动条
        setVerticalScrollBarEnabled(false);

        // 2.扩充Js接口
        addJavascriptInterface(new JsInterface(), "AndroidWebView");

        // 3.获取焦点并清除缓存
        requestFocus(FOCUS_DOWN);
        // true also deletes the disk cache files, not just the in-memory cache.
        clearCache(true);

        // 4.设置WebView属性, 能够执行Js脚本等
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets some insecure subresources load on
            // HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置自适应屏幕,两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);    // 缩放至屏幕的大小
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // Focus is requested on down and up so that input fields in the page can receive the
        // keyboard. The listener runs WebView's own touch handling and returns its result; when
        // that result is true, dispatch does not call onTouchEvent a second time.
        setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
            }
            return super.onTouchEvent(event);
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (mPageStartedListener != null) {
                    mPageStartedListener.onStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mPageChangedListener != null) {
                    mPageChangedListener.onChanged(view, url);
                }
            }

            /**
             * 微信支付超链接(weixin://wap/pay?***)交由原生APP处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These links are never loaded in the WebView. Both branches return true, whether
                // the external app launched or not.
                if (url.startsWith("weixin://wap/pay")) {
                    try {

                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // The browsable category plus cleared component and selector make the
                        // intent resolve only implicitly, so a link cannot name a specific
                        // component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);

                    } catch (Exception e) {
                        ToastUtil.showToast(view.getContext(), WrapStringUtil.getString("zy_msg_please_install_weixin"));
                        e.printStackTrace();
                    }
                    return true;
                }
                // All other URLs fall through to the default handling, so the WebView loads them
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * SSL证书错误时交由系统默认处理
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load, so pages with certificate errors do
                // not load.
                super.onReceivedSslError(view, handler, error);
            }
        });

        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void setPageChangedListener(PageChangedListener pageChangedListener) {
        this.mPageChangedListener = pageChangedListener;
    }

    public void setPageStartedListener(PageStartedListener pageStartedListener) {
        this.mPageStartedListener = pageStartedListener;
    }

    public interface PageChangedListener {
        void onChanged(WebView view, String url);
    }

    public interface PageStartedListener {
        void onStarted(WebView view, String url, Bitmap favicon);
    }

    /**
     * Builds one dialog lazily, not cancelable by outside taps, and reuses it on later calls.
     */
    private void start() {
        if (mProgressDialog == null) {
            mProgressDialog = new CommonProgressDialog.Builder(getContext()).setCanceledOnTouchOutside(false).build();
        }
        mProgressDialog.show();
    }

    private void end() {
        // The dialog is dismissed only if it exists and is showing, so calling this with nothing
        // shown does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
