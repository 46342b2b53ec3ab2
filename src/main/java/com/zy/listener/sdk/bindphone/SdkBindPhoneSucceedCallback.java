package com.zy.listener.sdk.bindphone;

/**
 * Subclasses implement only onBindSuccess, which runs for every outcome, including failure and
 * cancel.
 */
public abstract class SdkBindPhoneSucceedCallback implements SdkBindPhoneCallback{

    @Override
    public void onBindFailure(String msg) {
        // failure is handled the same as success
        onBindSuccess();
    }

    @Override
    public void onBindCancel() {
        // cancel is handled the same as success
        onBindSuccess();
    }
}
