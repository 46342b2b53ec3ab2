/*
 * Single-method callback that hands a RealNameResult to its implementer.
 */
package com.zy.listener;

import com.zy.model.result.RealNameResult;

/**
 * 查询用户实名信息回调
 */
public interface RealNameInfoCallback {

    void onResult(RealNameResult result);
}
