/*
 * Three outcome methods: success, failure with a message, or cancellation.
 */
package com.zy.listener.sdk.bindphone;

/**
 * 渠道账号绑定手机回调
 */
public interface SdkBindPhoneCallback {

    void onBindSuccess();

    void onBindFailure(String msg);

    void onBindCancel();
}
