/*
 * Passes server-confirmed login and payment data straight to the game's result callback, with code
 * 3 for login and 10 for payment.
 */
package com.obnetia.framework.plugin;

import com.obnetia.openapi.JyslSDK;

import org.json.JSONObject;

/**
 * 把聚合服务器确认的登录和支付结果交给游戏的结果回调。
 */
public class DcPublicPlugin {

    private static class Holder {
        private static final DcPublicPlugin INSTANCE = new DcPublicPlugin();
    }

    public static DcPublicPlugin getInstance() {
        return Holder.INSTANCE;
    }

    public void loginSuccessData(JSONObject data) {
        // JyslSDK.init must have run first, because the callback is read from JyslSDK on every
        // call.
        JyslSDK.getInstance().getResultCallback().onResult(3, data);
    }

    public void authPaySuccessData(JSONObject data) {
        JyslSDK.getInstance().getResultCallback().onResult(10, data);
    }
}
