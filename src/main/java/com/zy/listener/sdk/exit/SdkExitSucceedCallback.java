/*
 * Leaves onSuccess(hasPlatformUi) abstract for the subclass; cancel and failure are forwarded to
 * the wrapped SdkExitCallback if it is non-null.
 */
package com.zy.listener.sdk.exit;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkExitSucceedCallback extends AbsSdkCallback<SdkExitCallback> implements SdkExitCallback {


    public SdkExitSucceedCallback(SdkExitCallback callback) {
        super(callback);
    }

    @Override
    public void onCancel() {
        // A null delegate means cancel and failure are ignored.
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
