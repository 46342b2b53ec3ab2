/*
 * Shows a web page in a dialog pinned to the left edge: half the display width in landscape, 80%
 * in portrait. The URL must be set before onCreate, which loads it once. Builder calls create()
 * early on Lollipop and later, and on older versions onCreate runs at first show. On API 28 and
 * later, a placeholder view is sized to the display cutout, and an injected script reports the
 * page's body background colour back through a JavaScript bridge so the placeholder matches the
 * page.
 */
package com.zy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.zy.common.App;
import com.zy.log.Logger;
import com.zy.utils.DisplayUtil;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.WindowUtil;

/**
 * Web红抽屉对话框，内容是加载的webView，从左边滑出进入，退出
 *
 */
public class WebDrawerDialog extends Dialog {

    /*WebView的url地址*/
    private String mUrl;

    /**
     * Reserves the cutout's safe inset and gets the page background colour, so the page area does
     * not fall under the notch.
     */
    private View mPlaceholderView;
    private CommonWebView mWebView;

    public WebDrawerDialog(Context context) {
        super(context);
    }

    public WebDrawerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WebDrawerDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowUtil.immersionNavigationAndStatus(window);

        setContentView(ResIdUtil.getLayoutId(getContext(), "zy_dialog_web_drawer"));

        // App.getCurActivity() must return a live activity at this point.
        AndroidBug5497Workaround.assistActivity(App.getCurActivity(), this);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mPlaceholderView = ResUtil.getView(this, "zy_placeholder_view");

        // Cutout insets exist only from API 28, and they can only be read once the view is
        // attached, hence the post.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View rootView = mPlaceholderView.getRootView();
            rootView.post(() -> {
                DisplayCutout cutout = rootView.getRootWindowInsets().getDisplayCutout();
                //有刘海时，占位布局让出刘海的安全区域
                if(cutout != null) {
                    ViewGroup.LayoutParams params = mPlaceholderView.getLayoutParams();
                    Configuration configuration = getContext().getResources().getConfiguration();
                    // Landscape reserves the left safe inset as width and portrait the top inset
                    // as height. Other orientations and devices without a cutout keep the layout's
                    // size.
                    if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        params.width = cutout.getSafeInsetLeft();
                    } else if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT){

                        params.height = cutout.getSafeInsetTop();
                    }
                    mPlaceholderView.setLayoutParams(params);
                }
            });
        }

        mWebView = (CommonWebView) ResUtil.getView(this, "zy_web_view");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initEvent() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The bridge object is reachable from page script under the name "AndroidMethod", and
            // only on API 28 and later, as is the colour script that calls it.
            mWebView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void setBackgroundColor(String str) {
                    // The script sends #AARRGGBB for rgba and #RRGGBB for rgb. rgba(255, 0, 0,
                    // 0.5) gives alpha 127, so "#7fff0000". Any other format is logged and the
                    // colour is left as it is. This runs on the WebView's bridge thread, so the
                    // view is changed on the UI thread.
                    try {
                        int color = Color.parseColor(str);
                        mPlaceholderView.post(() -> mPlaceholderView.setBackgroundColor(color));
                    } catch (IllegalArgumentException e) {
                        Logger.e(e);
                    }
                }

            }, "AndroidMethod");

            //页面变化后读取网页背景色，同步给占位布局
            mWebView.setPageChangedListener((view, url) -> {
                // The script splits the computed colour at "(" and "," and writes each channel as
                // two hex digits. For example, "rgb(255, 255, 255)" becomes "#ffffff", and a
                // transparent "rgba(0, 0, 0, 0)" becomes "#00000000". It then calls
                // setBackgroundColor through the bridge. It runs again on every page change that
                // the listener reports.
                mWebView.loadUrl("javascript:" +
                        "function getBackgroundColor() {" +
                            "    var color = getComputedStyle(document.body).backgroundColor;" +
                            "    var colorStrings = color.split('(');" +
                            "    var colorType = colorStrings[0];" +
                            "    var colorValues = colorStrings[1].split(',');" +
                            "    var tempStrings = [];" +
                            "    var colorString;" +
                            "    for (var i = 0; i < 3; i++) {" +
                                "        tempStrings[i] = parseInt(colorValues[i]).toString(16);" +
                            "    }" +
                            "    if (colorType === 'rgba') {" +
                                "        colorString = '#' + parseInt(parseFloat(colorValues[3]) * 255 + '').toString(16).padStart(2, \"0\") + tempStrings[0].padStart(2, \"0\") + tempStrings[1].padStart(2, \"0\") + tempStrings[2].padStart(2, \"0\");" +
                            "    } else {" +
                                "        colorString = '#' + tempStrings[0].padStart(2, '0') + tempStrings[1].padStart(2, \"0\") + tempStrings[2].padStart(2, \"0\");" +
                            "    }" +
                            "    AndroidMethod.setBackgroundColor(colorString);" +
                        "}" +
                        "getBackgroundColor();");
            });
        }
    }

    private void initData() {
        // mUrl is read only here, so a setUrl after onCreate has no effect until a new dialog is
        // built.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if(window != null) {
            // Window attributes are applied after super.show(), so this size and gravity win over
            // whatever the theme set.
            showLeft(window);
        }
    }

    /**
     * 左侧滑出
     */
    private void showLeft(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();

        Configuration configuration = getContext().getResources().getConfiguration();
        if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, a 1080 px wide display gives a 540 px drawer in landscape and 864 px in
            // portrait.
            params.width = (int) (DisplayUtil.getDisplayWidth(getContext()) * 0.5f);
        } else {
            params.width = (int) (DisplayUtil.getDisplayWidth(getContext()) * 0.8f);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.START | Gravity.TOP;

        window.setAttributes(params);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and cancels the dialog only when there is none, which
        // runs any cancel listener.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void refresh() {
        if(mWebView != null) {
            // true also clears disk files, so the reload fetches everything again. Before onCreate
            // there is no WebView and nothing happens.
            mWebView.clearCache(true);
            mWebView.reload();
        }

    }

    /**
     * Each build() makes a new dialog. show() reuses one only if build() has already run on this
     * builder.
     */
    public static class Builder {
        private Context context;
        private String url;
        private WebDrawerDialog dialog;
        private OnCancelListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder setOnCloseListener(OnCancelListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDrawerDialog build() {
            dialog = new WebDrawerDialog(context, ResIdUtil.getStyleId(context, "ZyThemeGeneralDialog"));
            dialog.setUrl(url);
            // This is a cancel listener, so it runs when the dialog is cancelled, not when it is
            // only dismissed.
            dialog.setOnCancelListener(listener);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Dialog.create() exists from Lollipop on. It runs onCreate now, so the page
                // starts loading before show.
                dialog.create();
            }
            return dialog;
        }

        public WebDrawerDialog show() {
            if(dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }
    }

}
