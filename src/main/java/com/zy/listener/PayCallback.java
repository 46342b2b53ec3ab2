/*
 * Single-method callback that hands a PayResult to its implementer.
 */
package com.zy.listener;

import com.zy.model.result.PayResult;

/**
 * 支付回调
 */
public interface PayCallback {

    void onPayResult(PayResult result);
}
