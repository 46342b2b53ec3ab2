/*
 * Leaves onFailure abstract for the subclass, forwarding cancel and success to the wrapped
 * SdkExitCallback when one is present.
 */
package com.zy.listener.sdk.exit;

import com.zy.listener.sdk.AbsSdkCallback;

public abstract class SdkExitFailedCallback extends AbsSdkCallback<SdkExitCallback> implements SdkExitCallback {


    public SdkExitFailedCallback(SdkExitCallback callback) {
        super(callback);
    }

    @Override
    public void onCancel() {
        // A null wrapped callback turns the forwarded outcomes into no-ops.
        if (mCallback != null){
            mCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(boolean hasPlatformUi) {
        if (mCallback != null){
            mCallback.onSuccess(hasPlatformUi);
        }
    }
}
