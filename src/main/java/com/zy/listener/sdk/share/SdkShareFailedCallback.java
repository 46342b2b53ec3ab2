/*
 * A base for share callbacks whose subclass supplies onFailure, while success and cancel are
 * forwarded to the SdkShareCallback wrapped by AbsSdkCallback.
 */
package com.zy.listener.sdk.share;

import com.zy.listener.sdk.AbsSdkCallback;

/**
 * 分享-回调-抽象类，失败回调由子类实现
 */
public abstract class SdkShareFailedCallback extends AbsSdkCallback<SdkShareCallback> implements SdkShareCallback {

  public SdkShareFailedCallback(SdkShareCallback callback) {
    super(callback);
  }

  @Override
  public void onSuccess() {
    // If no callback was wrapped, the forward does nothing.
    if (mCallback != null) {
      mCallback.onSuccess();
    }
  }

  @Override
  public void onCancel() {
    if (mCallback != null) {
      mCallback.onCancel();
    }
  }
}
