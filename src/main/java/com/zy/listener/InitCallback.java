/*
 * Single-method callback that receives an InitResult as its only argument.
 */
package com.zy.listener;

import com.zy.model.result.InitResult;

/**
 * 初始化回调，第二次初始化后回调
 */
public interface InitCallback {

    void onInitResult(InitResult result);
}
