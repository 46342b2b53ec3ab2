package com.zy.listener;

import com.zy.model.response.RequestResult;

/**
 * http请求回调
 */
public interface HttpRequestListener {

    /**
     * 响应回调
     */
    <T>  void onResponse(RequestResult<T> result);

    /**
     * 错误回调
     *
     * @param msg 错误信息
     */
    void onError(String msg);
}
