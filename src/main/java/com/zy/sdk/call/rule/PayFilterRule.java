/*
 * Accepts a payment call after the timeout and in-progress checks, successful init and login, and
 * a check of the SdkPayParams passed as params[0]. Any failure in this class sets the pay failure
 * message.
 */
package com.zy.sdk.call.rule;

import android.text.TextUtils;

import com.zy.config.AppConfig;
import com.zy.log.Logger;
import com.zy.model.sdk.SdkPayParams;
import com.zy.utils.ParamsChecker;
import com.zy.utils.WrapStringUtil;

/**
 * 允许支付规则<br/>
 * <li>先检测初始化和登录</li>
 * <li>再检测SdkPayParams各项参数是否为空</li>
 *
 */
public class PayFilterRule extends TimeoutFilterRule {

    @Override
    public boolean filter(Object... params) {
        if (!super.filter(params)) {
            return false;
        }

        boolean filter = true;
        // 检测初始化
        if (!AppConfig.isInitSuccess()) {
            Logger.e("Uninitialized or failed to initialize");
            filter = false;
        }

        // 检测登录
        if (filter && !AppConfig.isLoginSuccess()) {
            Logger.e("User not logged in");
            filter = false;
        }

        // 检测参数
        if (filter) {
            // Only params[0] is read, and it must be an SdkPayParams; an object of another type
            // makes the cast below throw ClassCastException.
            if (params != null && params.length > 0 && params[0] != null) {
                SdkPayParams payParams = (SdkPayParams) params[0];
                // With a product id, the amount, product name and product description may be
                // empty; without one, they become required alongside the server, order and role
                // fields, and a warning is logged.
                if (!TextUtils.isEmpty(payParams.getProductId())) {
                    filter = ParamsChecker.checkNonNullOrEmptyForString(payParams.getServerId(), payParams.getCpOrderId(), payParams.getRoleName(), payParams.getRoleLevel(), payParams.getRoleId());
                } else {
                    filter = ParamsChecker.checkNonNullOrEmptyForString(payParams.getServerId(), payParams.getCpOrderId(), payParams.getAmount(), payParams.getProductName(), payParams.getProductDesc(), payParams.getRoleName() , payParams.getRoleLevel(), payParams.getRoleId());
                    Logger.w("It has been detected that the product id is null/empty. Please use the product id to access");
                }
                if (!filter) {
                    Logger.e("Payment parameter error, please check whether the parameter is null/empty");
                }
            } else {
                Logger.e("PayParams is null");
                filter = false;
            }
        }

        // Parent rejections return early above, so they keep their own message rather than this
        // one.
        if (!filter) {
            setMsg(WrapStringUtil.getString("zy_msg_pay_failure"));
        }
        return filter;
    }

}
