/*
 * Leaves onSuccess(Object) abstract for the subclass; cancel and failure are forwarded to the
 * wrapped SdkLoginCallback.
 */
package com.zy.listener.sdk.login;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkLoginSucceedCallback extends AbsSdkCallback<SdkLoginCallback> implements SdkLoginCallback{


    public SdkLoginSucceedCallback(SdkLoginCallback callback) {
        super(callback);
    }

    @Override
    public void onCancel() {
        // A null wrapped callback makes these forwards no-ops.
        if (mCallback != null){
            mCallback.onCancel();
        }
    }

    @Override
    public void onFailure(String msg) {
        if (mCallback != null){
            mCallback.onFailure(msg);
        }
    }
}
