/*
 * Holds the game's activity and result callback in one lazily created instance that the rest of
 * the SDK reads. It forwards init and logout to ProxyPluginSDK.
 */
package com.obnetia.openapi;

import android.app.Activity;

import com.prilelor.zhiyu.ProxyPluginSDK;

import org.json.JSONObject;

/**
 * 聚合框架入口：游戏启动时以自己的 Activity 和结果回调调用 init。
 */
public class JyslSDK {

    private static class Holder {
        private static final JyslSDK INSTANCE = new JyslSDK();
    }

    public static JyslSDK getInstance() {
        return Holder.INSTANCE;
    }

    private Activity mActivity;
    private ResultCallback mResultCallback;

    private JyslSDK() {
    }

    public void init(Activity activity, ResultCallback callback) {
        // Both fields are set before initChannelSDK runs, so channel code started there can
        // already read the activity and report results.
        mActivity = activity;
        mResultCallback = callback;
        ProxyPluginSDK.getInstance().initChannelSDK();
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ResultCallback getResultCallback() {
        return mResultCallback;
    }

    public void logout() {
        ProxyPluginSDK.getInstance().logout();
    }

    /**
     * 结果码：1 初始化成功，2 初始化失败，3 登录成功，4 登录失败，7 注销，10 支付成功，11 下单失败。
     */
    public interface ResultCallback {
        void onResult(int code, JSONObject data);
    }
}
