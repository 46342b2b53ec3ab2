/*
 * Two outcomes: onSuccess without data, onFailure with a message.
 */
package com.zy.listener.sdk.init;

/**
 * 渠道sdk初始化回调
 */
public interface SdkInitCallback {

    /**
     * 初始化成功回调
     */
    void onSuccess();

    void onFailure(String msg);
}
