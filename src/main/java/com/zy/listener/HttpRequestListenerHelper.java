/*
 * Routes each RequestResult by its isResult() flag to onSuccess or onFailure, passing only the
 * message on failure; subclasses still implement onError, which this class leaves abstract.
 */
package com.zy.listener;

import com.zy.model.response.RequestResult;

public  abstract class HttpRequestListenerHelper implements HttpRequestListener{

    @Override
    public <T> void onResponse(RequestResult<T> result) {
        if (result.isResult()){
            onSuccess(result);
            return;
        }
        onFailure(result.getMsg());
    }

    public abstract <T> void onSuccess(RequestResult<T> result);

    public abstract void onFailure(String msg);
}
