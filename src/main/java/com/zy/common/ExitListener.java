/*
 * Callback pair for exit results: success or failure, each with a message.
 */
package com.zy.common;

/**
 * 监听退出
 */
@Deprecated
public interface ExitListener {
    void ExitSuccess(String msg);
    void fail(String msg);
}
