/*
 * Single-method callback that hands a ShareResult to its implementer.
 */
package com.zy.listener;

import com.zy.model.result.ShareResult;

/**
 * 分享回调
 */
public interface ShareCallback {

    void onShareResult(ShareResult result);
}
