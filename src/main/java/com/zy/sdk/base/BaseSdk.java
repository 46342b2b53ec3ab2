/*
 * Defines what a channel SDK adapter must provide: init, login, certification, payment, role
 * upload, exit and logout, plus forwarding of Activity lifecycle callbacks and results. It also
 * implements UserEvent with empty hooks, so the analytics call filters can invoke any event method
 * on an adapter, and subclasses override only the events their channel reports. Share and
 * isShowFloatWindow are the only operations here that come with a default body.
 */
package com.zy.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zy.listener.CertificationCallback;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.analytics.UserEvent;
import com.zy.utils.WrapStringUtil;

public abstract class BaseSdk implements UserEvent {
    /**
     * By default share fails at once with the localized not-supported message; with a null
     * callback nothing is reported.
     */
    public void share(Context context, ShareInfo info, SdkShareCallback sdkCallback) {
        if(sdkCallback != null)
            sdkCallback.onFailure(WrapStringUtil.getString("zy_msg_not_support_share"));
    }

    public abstract void init(Context context, SdkInitCallback sdkCallback);
    public abstract void login(Context context, SdkLoginCallback sdkCallback);
    /**
     * Abstract here, so each adapter states whether its channel supports switching accounts.
     */
    public abstract boolean isSupportSwitchAccount();
    /**
     * fromGame is passed through unchanged; what it changes is left to the implementation.
     */
    public abstract void certification(Context context, boolean fromGame, CertificationCallback sdkCallback);
    public abstract void pay(Context context, SdkPayParams params, SdkPayCallback sdkCallback);
    public abstract void uploadRoleInfo(Context context, RoleInfo roleInfo);
    public abstract void exit(Context context, SdkExitCallback sdkCallback);
    public abstract void logout(Activity activity);

    public abstract void onCreate(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(Intent intent);
    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isShowFloatWindow() { return false; }

    /**
     * Every UserEvent hook from here down is an empty default, so an event forwarded by a call
     * filter is dropped unless the subclass overrides the matching method.
     */
    @Override
    public void onAchieveLevel(String level) {}
    @Override
    public void onCompleteRegistration(String registrationMethod) {}
    @Override
    public void onCompleteTutorial(String tutorialId, String description, boolean success) {}
    @Override
    public void onInitiateCheckout(String orderId, String amount) {}
    @Override
    public void onLogEvent(String eventName, Bundle params) {}
    @Override
    public void onPurchase(String orderId, String amount, String currency) {}
    @Override
    public void onRoleUp(String roleId, String level) {}
    @Override
    public void onStartLevel(String level) {}
    @Override
    public void onStartTutorial(String tutorialId, String description) {}
    @Override
    public void onUnlockAchievement(String achievementId, String description) {}
    @Override
    public void onUserLogin(String method) {}
}
