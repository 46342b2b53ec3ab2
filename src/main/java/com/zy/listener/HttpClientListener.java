package com.zy.listener;

import com.zy.http.httpClient.Response;

/**
 * https请求回调
 */
public interface HttpClientListener {

    /**
     * 响应回调.
     *
     * @param <T>      响应体的类型
     * @param response 响应结果
     */
    <T> void onResponse(Response<T> response);

    /**
     * 错误回调.
     *
     * @param t 抛出的异常
     */
    void onError(Throwable t);
}
