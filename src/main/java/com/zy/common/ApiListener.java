package com.zy.common;

/**
 * 监听 API 响应
 */
@Deprecated
public interface ApiListener {
    /**
     * Receives the response object on success. Its type is left to the caller.
     */
    void onSuccess(Object obj);
}
