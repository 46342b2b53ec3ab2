/*
 * Runs the SDK exit through a rule gate and wraps the caller's exit callback, so the rule's
 * onAfter fires on each outcome before the caller hears it. If the rule rejects the call, the
 * caller gets onFailure with the rule's message.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.sdk.base.BaseSdk;

public class ExitCallFilter extends CallFilter {
    private Context mContext;
    private BaseSdk mSdk;
    private SdkExitCallback mCallback;

    public ExitCallFilter(Context context, BaseSdk sdk, SdkExitCallback callback){
        mContext = context;
        mSdk = sdk;
        mCallback = callback;
    }

    @Override
    protected void onEnabled() {
        // Each of the three results calls onAfter first, so the rule's after step still runs when
        // the caller's callback is null.
        mSdk.exit(mContext, new SdkExitCallback() {
            @Override
            public void onSuccess(boolean result) {
                onAfter();
                if(mCallback != null){
                    mCallback.onSuccess(result);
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
