/*
 * Three outcomes; success passes an untyped Object, failure a message.
 */
package com.zy.listener.sdk.login;

/**
 * 渠道账号登录回调
 */
public interface SdkLoginCallback {

    void onSuccess(Object object);

    void onFailure(String msg);

    void onCancel();
}
