/*
 * Callback pair for initialization results: success or failure, each with a string.
 */
package com.zy.common;

/**
 * 监听初始化
 */
@Deprecated
public interface InitListener {
    void Success(String obj);

    void fail(String obj);
}
