package com.zy.listener.sdk.share;

/**
 * 分享-回调-接口类
 */

public interface SdkShareCallback {
  void onSuccess();

  /**
   * Failure reason arrives as a String, not a Throwable.
   */
  void onFailure(String exception);

  void onCancel();
}
