/*
 * Gates the SDK login behind the rule; the wrapped callback passes the login data, failure text or
 * cancel through to the caller after onAfter.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.sdk.base.BaseSdk;

public class LoginCallFilter extends CallFilter {
    private Context mContext;
    private BaseSdk mSdk;
    private SdkLoginCallback mCallback;

    public LoginCallFilter(Context context, BaseSdk sdk, SdkLoginCallback callback){
        mContext = context;
        mSdk = sdk;
        mCallback = callback;
    }

    @Override
    protected void onEnabled() {
        // Every outcome, cancel included, calls onAfter before the caller sees it; a new branch
        // that skipped it would leave the rule's after step undone.
        mSdk.login(mContext, new SdkLoginCallback() {
            @Override
            public void onSuccess(Object data) {
                onAfter();
                if(mCallback != null){
                    mCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                onAfter();
                if(mCallback != null){
                    mCallback.onFailure(errMsg);
                }
            }

            @Override
            public void onCancel() {
                onAfter();
                if(mCallback != null){
                    mCallback.onCancel();
                }
            }
        });
    }

    @Override
    protected void onDisabled(String msg) {
        if(mCallback != null){
            mCallback.onFailure(msg);
        }
    }
}
