/*
 * The contract a share action reports through: success, failure with a message, or cancellation.
 */
package com.zy.listener.sdk.share;

/**
 * 分享-回调-接口类
 */

public interface SdkShareCallback {
  void onSuccess();

  void onFailure(String msg);

  void onCancel();
}
