/*
 * Forwards each response and error unchanged to a wrapped HttpRequestListener, so subclasses can
 * override one method and keep the other delegating.
 */
package com.zy.listener;

import com.zy.model.response.RequestResult;

public class HttpRequestListenerImpl implements HttpRequestListener {

    protected HttpRequestListener mListener;

    public HttpRequestListenerImpl(HttpRequestListener listener) {
        mListener = listener;
    }

    @Override
    public <T> void onResponse(RequestResult<T> result) {
        // A null delegate makes both callbacks no-ops.
        if (mListener != null) {
            mListener.onResponse(result);
        }
    }

    @Override
    public void onError(String msg) {
        if (mListener != null) {
            mListener.onError(msg);
        }
    }
}
