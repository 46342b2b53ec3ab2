/*
 * Leaves onSuccess abstract for the subclass and forwards onFailure to the wrapped
 * SdkInitCallback, skipping it when that is null.
 */
package com.zy.listener.sdk.init;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkInitSucceedCallback extends AbsSdkCallback<SdkInitCallback> implements SdkInitCallback {


    public SdkInitSucceedCallback(SdkInitCallback callback) {
        super(callback);
    }

    @Override
    public void onFailure(String msg) {

        if (mCallback != null){
            mCallback.onFailure(msg);
        }
    }
}
