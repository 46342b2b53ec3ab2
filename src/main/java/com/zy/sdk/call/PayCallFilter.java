/*
 * Gates an SDK payment behind the rule and hands the payment params both to the rule check and to
 * the SDK pay call. Results reach the caller only after onAfter lets the rule finish.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.base.BaseSdk;

public class PayCallFilter extends CallFilter {
    private Context mContext;
    private BaseSdk mSdk;
    private SdkPayParams mParams;
    private SdkPayCallback mCallback;

    public PayCallFilter(Context context, BaseSdk sdk, SdkPayParams params, SdkPayCallback callback){
        mContext = context;
        mSdk = sdk;
        mParams = params;
        mCallback = callback;
    }

    @Override
    protected void onEnabled() {
        // Each result calls onAfter first, and a null caller callback is skipped.
        mSdk.pay(mContext, mParams, new SdkPayCallback() {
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

    /**
     * Ignores the passed arguments and checks the rule against mParams, so the rule can judge the
     * payment itself; SdkCallFilter calls filtration with no arguments.
     */
    @Override
    public void filtration(Object... objects){
        super.filtration(mParams);
    }
}
