/*
 * Leaves onFailure abstract for the subclass; cancel and success, with its object, go to the
 * wrapped SdkLoginCallback.
 */
package com.zy.listener.sdk.login;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkLoginFailedCallback extends AbsSdkCallback<SdkLoginCallback> implements SdkLoginCallback{


    public SdkLoginFailedCallback(SdkLoginCallback callback) {
        super(callback);
    }

    @Override
    public void onCancel() {
        // Without a wrapped callback these outcomes are discarded.
        if (mCallback != null){
            mCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (mCallback != null){
            mCallback.onSuccess(object);
        }
    }
}
