/*
 * Three outcome methods; success carries a hasPlatformUi flag, failure a message.
 */
package com.zy.listener.sdk.exit;

/**
 * 渠道退出回调
 */
public interface SdkExitCallback {

    void onSuccess(boolean hasPlatformUi);

    void onFailure(String msg);

    void onCancel();
}
