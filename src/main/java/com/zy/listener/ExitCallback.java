/*
 * Single-method callback that hands an ExitResult to its implementer.
 */
package com.zy.listener;

import com.zy.model.result.ExitResult;

/**
 * 退出回调
 */
public interface ExitCallback {

    void onExitResult(ExitResult result);
}
