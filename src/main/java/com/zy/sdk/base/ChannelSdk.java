/*
 * Template for channel adapters: each public operation that takes a callback first stores it in
 * the shared SdkCallbacks, then calls a protected onX hook. Subclasses report results through
 * mSdkCallbacks instead of holding callbacks themselves. The final entry points keep that
 * store-then-hook order. By default init, certification and exit report success at once, share
 * reports a not-supported failure, and login and pay report nothing.
 */
package com.zy.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zy.listener.CertificationCallback;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.SdkCallbacks;
import com.zy.utils.StringUtil;

public abstract class ChannelSdk extends BaseSdk {
    /**
     * One SdkCallbacks per instance, shared by all hooks and exposed through getSdkCallbacks so
     * outside code can report through the same callbacks.
     */
    protected SdkCallbacks mSdkCallbacks = new SdkCallbacks();

    /**
     * Final, so the callback is stored before the onInit hook can report a result through
     * mSdkCallbacks.
     */
    public final void init(Context context, SdkInitCallback sdkCallback) {
        mSdkCallbacks.setInitCallback(sdkCallback);
        onInit(context);
    }
    /**
     * The default reports init success immediately; adapters with real setup override this and
     * report when it finishes.
     */
    protected void onInit(Context context) {
        mSdkCallbacks.initSuccess();
    }
    public final void login(Context context, SdkLoginCallback sdkCallback) {
        mSdkCallbacks.setLoginCallback(sdkCallback);
        onLogin(context);
    }
    /**
     * Empty by default, so with no override the stored login callback is never called from here.
     */
    protected void onLogin(Context context) { }
    public final void certification(Context context, boolean fromGame, CertificationCallback sdkCallback) {
        mSdkCallbacks.setCertificationCallback(sdkCallback);
        onCertification(context, fromGame);
    }
    /**
     * Two-level hook: override this overload to use fromGame, or the one-argument overload when
     * the flag does not matter.
     */
    protected void onCertification(Context context, boolean fromGame) {
        onCertification(context);
    }
    protected void onCertification(Context context) {
        // The default reports certification success at once, passing false.
        mSdkCallbacks.certificationSuccess(false);
    }
    /**
     * Final here, replacing BaseSdk.share, so the share callback is stored in mSdkCallbacks and
     * results reach it through onShare.
     */
    public final void share(Context context, ShareInfo info, SdkShareCallback sdkCallback) {
        mSdkCallbacks.setShareCallback(sdkCallback);
        onShare(context, info);
    }
    protected void onShare(Context context, ShareInfo info) {
        // Reports failure through the stored callback, resolving the message with the given
        // context instead of the BaseSdk helper.
        mSdkCallbacks.shareFailure(StringUtil.getString(context, "zy_msg_not_support_share"));
    }
    public final void pay(Context context, SdkPayParams params, SdkPayCallback sdkCallback) {
        mSdkCallbacks.setPayCallback(sdkCallback);
        onPay(context, params);
    }
    /**
     * Like onLogin, empty by default: pay reports nothing unless a subclass overrides this.
     */
    protected void onPay(Context context, SdkPayParams params) { }
    /**
     * Not final and takes no callback, so no result of the upload is reported.
     */
    public void uploadRoleInfo(Context context, RoleInfo roleInfo) { }
    public final void exit(Context context, SdkExitCallback sdkCallback) {
        mSdkCallbacks.setExitCallback(sdkCallback);
        onExit(context);
    }
    /**
     * The default reports exit success at once, passing false.
     */
    protected void onExit(Context context) {
        mSdkCallbacks.exitSuccess(false);
    }
    public void logout(Activity activity) {}
    public SdkCallbacks getSdkCallbacks() {
        return mSdkCallbacks;
    }
    /**
     * Defaults to true; adapters whose channel cannot switch accounts override it.
     */
    public boolean isSupportSwitchAccount() {
        return true;
    }
    public void onCreate(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    public void onNewIntent(Intent intent) {}
}
