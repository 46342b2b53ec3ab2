/*
 * Three outcomes: plain success, failure with a message, or cancellation.
 */
package com.zy.listener.sdk.pay;

/**
 * 渠道支付回调
 */
public interface SdkPayCallback {

    void onSuccess();

    void onFailure(String msg);

    void onCancel();
}
