/*
 * Forwards an order request unchanged to DcHttpUtil.payOrderId, with the caller's activity, user
 * id, payment and callback.
 */
package com.prilelor.zhiyu.plugin;

import android.app.Activity;

import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.util.DcHttpUtil;

/**
 * 向聚合服务器为一笔支付下单，应答带 orderId 与 payType。
 */
public class ProxyPayPlugin {

    public static void payOrderId(Activity activity, String uid, DcPayParam payParam, DcHttpUtil.SuccessCallback callback) {
        DcHttpUtil.payOrderId(activity, uid, payParam, callback);
    }
}
