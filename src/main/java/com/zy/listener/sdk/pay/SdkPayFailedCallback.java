/*
 * Leaves onFailure abstract for the subclass; cancel and success are forwarded to the wrapped
 * SdkPayCallback.
 */
package com.zy.listener.sdk.pay;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkPayFailedCallback extends AbsSdkCallback<SdkPayCallback> implements SdkPayCallback {


    public SdkPayFailedCallback(SdkPayCallback callback) {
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
    public void onSuccess() {
        if (mCallback != null){
            mCallback.onSuccess();
        }
    }
}
