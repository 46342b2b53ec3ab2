/*
 * Runs onSuccess for results whose isResult() is true, then still forwards every response and
 * error to an optional wrapped listener.
 */
package com.zy.listener;

import com.zy.model.response.RequestResult;

public abstract class HttpRequestSuccessListener implements HttpRequestListener {

    private HttpRequestListener mListener;

    public HttpRequestSuccessListener(HttpRequestListener listener) {
        mListener = listener;
    }

    @Override
    public <T> void onResponse(RequestResult<T> result) {
        // Failed results skip onSuccess but are not dropped, because the delegate below still
        // receives them.
        if (result.isResult()) {
            onSuccess(result);
        }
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

    public abstract <T> void onSuccess(RequestResult<T> result);
}
