/*
 * Leaves onSuccess abstract for the subclass; cancel and failure are forwarded to the wrapped
 * SdkPayCallback.
 */
package com.zy.listener.sdk.pay;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkPaySucceedCallback extends AbsSdkCallback<SdkPayCallback> implements SdkPayCallback {


    public SdkPaySucceedCallback(SdkPayCallback callback) {
        super(callback);
    }

    @Override
    public void onCancel() {
        // Nothing is forwarded when the wrapped callback is null.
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
