/*
 * The mirror of the failure variant: the subclass handles onSuccess, while failure messages and
 * cancellation pass through to the wrapped callback.
 */
package com.zy.listener.sdk.share;

import com.zy.listener.sdk.AbsSdkCallback;

/**
 * 分享-回调-抽象类，成功回调由子类实现
 */
public abstract class SdkShareSucceedCallback extends AbsSdkCallback<SdkShareCallback> implements SdkShareCallback {

  public SdkShareSucceedCallback(SdkShareCallback callback) {
    super(callback);
  }

  @Override
  public void onFailure(String msg) {
    // If no callback was wrapped, the message is dropped.
    if (mCallback != null) {
      mCallback.onFailure(msg);
    }
  }

  @Override
  public void onCancel() {
    if (mCallback != null) {
      mCallback.onCancel();
    }
  }
}
