/*
 * Leaves onFailure abstract for the subclass and forwards onSuccess to the wrapped
 * SdkInitCallback, skipping it when that is null.
 */
package com.zy.listener.sdk.init;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkInitFailedCallback extends AbsSdkCallback<SdkInitCallback> implements SdkInitCallback {


    public SdkInitFailedCallback(SdkInitCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess() {
        if (mCallback != null){
            mCallback.onSuccess();
        }
    }
}
