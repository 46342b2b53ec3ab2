/*
 * Leaves onCancel abstract for the subclass to handle, while success and failure are passed
 * straight to the wrapped SdkExitCallback.
 */
package com.zy.listener.sdk.exit;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkExitCanceledCallback extends AbsSdkCallback<SdkExitCallback> implements SdkExitCallback {


    public SdkExitCanceledCallback(SdkExitCallback callback) {
        super(callback);
    }

    @Override
    public void onSuccess(boolean hasPlatformUi) {
        // With no wrapped callback, these forwarded outcomes are silently dropped.
        if (mCallback != null){
            mCallback.onSuccess(hasPlatformUi);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (mCallback != null){
            mCallback.onFailure(msg);
        }
    }
}
