/*
 * Gates an SDK share behind the rule, gives the rule the ShareInfo to judge, and relays success,
 * failure or cancel to the caller after onAfter. If the rule refuses, the caller gets onFailure
 * with the rule's message.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.model.ShareInfo;
import com.zy.sdk.base.BaseSdk;

public class ShareCallFilter extends CallFilter {
    private Context mContext;
    private BaseSdk mSdk;
    private ShareInfo mShareInfo;
    private SdkShareCallback mCallback;

    public ShareCallFilter(Context context, BaseSdk sdk, ShareInfo shareInfo, SdkShareCallback callback) {
        mContext = context;
        mSdk = sdk;
        mShareInfo = shareInfo;
        mCallback = callback;
    }

    @Override
    protected void onEnabled() {
        // onAfter comes before each caller notification, so the rule's after step runs whatever
        // the outcome.
        mSdk.share(mContext, mShareInfo, new SdkShareCallback() {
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
     * Replaces the arguments with mShareInfo; SdkCallFilter.share calls filtration with none, so
     * this is how the rule sees what is being shared.
     */
    @Override
    public void filtration(Object... objects){
        super.filtration(mShareInfo);
    }
}
