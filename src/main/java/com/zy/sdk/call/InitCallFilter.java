/*
 * Gates the SDK init call behind the rule and forwards success or failure to the caller after
 * onAfter lets the rule finish; init has no cancel path.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.sdk.base.BaseSdk;

public class InitCallFilter extends CallFilter {
    private Context mContext;
    private BaseSdk mSdk;
    private SdkInitCallback mCallback;

    public InitCallFilter(Context context, BaseSdk sdk, SdkInitCallback callback) {
        mContext = context;
        mSdk = sdk;
        mCallback = callback;
    }

    @Override
    protected void onEnabled() {
        // onAfter runs before the caller's callback in both branches, and a null caller callback
        // is skipped.
        mSdk.init(mContext, new SdkInitCallback() {
            @Override
            public void onSuccess() {
                onAfter();
                if(mCallback != null){
                    mCallback.onSuccess();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                onAfter();
                if(mCallback != null){
                    mCallback.onFailure(errMsg);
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
