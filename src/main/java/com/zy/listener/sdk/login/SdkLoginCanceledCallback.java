/*
 * Leaves onCancel abstract for the subclass; success, with its untyped object, and failure go to
 * the wrapped SdkLoginCallback.
 */
package com.zy.listener.sdk.login;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkLoginCanceledCallback extends AbsSdkCallback<SdkLoginCallback> implements SdkLoginCallback{


    public SdkLoginCanceledCallback(SdkLoginCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(Object object) {
        // Without a wrapped callback these outcomes are discarded.
        if (mCallback != null){
            mCallback.onSuccess(object);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (mCallback != null){
            mCallback.onFailure(msg);
        }
    }
}
