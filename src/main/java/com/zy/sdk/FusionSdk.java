/*
 * Routes the game's SDK calls to one backing implementation chosen at construction: the channel
 * proxy when it reports a principal, otherwise the official SDK, which setRealSdk can replace
 * later. Event tracking, lifecycle and query calls are forwarded straight to that delegate. Init,
 * login, share and pay instead pass through an SdkCallFilter built with a rule class per call
 * name. Init first requests permissions, then waits once for a device id behind a progress dialog
 * before running the filtered init. A successful login is post-processed in order: optional
 * real-name certification, optional phone-binding dialog, then float window, play timer and the
 * caller's callback.
 */
package com.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zy.Handler.Run;
import com.zy.activity.ZyWebDialogActivity;
import com.zy.common.App;
import com.zy.common.DeviceDetails;
import com.zy.config.AppConfig;
import com.zy.core.FloatWindowManager;
import com.zy.core.PlayTimerManager;
import com.zy.http.CommonApiRequest;
import com.zy.listener.CertificationCallback;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.listener.IdCallback;
import com.zy.listener.sdk.bindphone.SdkBindPhoneSucceedCallback;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.exit.SdkExitSucceedCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.login.SdkLoginSucceedCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.log.Logger;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.base.BaseSdk;
import com.zy.sdk.call.SdkCallFilter;
import com.zy.sdk.call.rule.InitFilterRule;
import com.zy.sdk.call.rule.LoginFilterRule;
import com.zy.sdk.call.rule.PayFilterRule;
import com.zy.sdk.call.rule.ShareFilterRule;
import com.zy.utils.PermissionHelper;
import com.zy.utils.ResIdUtil;
import com.zy.utils.WindowUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;
import com.zy.widget.CommonProgressDialog;

import java.lang.ref.WeakReference;

public class FusionSdk extends BaseSdk {

    /**
     * Set by the first device-id callback; later init calls skip the device lookup and the
     * progress dialog and go straight to the filtered init.
     */
    private boolean initTTDidSuccess;
    /**
     * Context given to init, held weakly so this singleton does not keep it alive; in this class
     * it is read only by the no-argument logout.
     */
    private WeakReference<Context> mContextRef;
    private SdkCallFilter mCallFilter;
    /**
     * Target of every forwarded call and the sdk argument passed to the filter; chosen in the
     * constructor and swappable through setRealSdk.
     */
    private BaseSdk mRealSdk;
    /**
     * Created lazily on the UI thread by start and reused on later calls; end dismisses it.
     */
    private CommonProgressDialog mProgressDialog;

    public static FusionSdk getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Runs once, when the Holder class is first loaded by getInstance, so the
     * channel-versus-official choice is made at that moment.
     */
    private FusionSdk() {
        if (ChannelSdkProxy.getInstance().isExistsPrincipal()) {
            mRealSdk = ChannelSdkProxy.getInstance();
        } else {
            mRealSdk = OfficialSdk.getInstance();
        }
        // Registers one rule class per filtered call name; calls other than init, login, share and
        // pay bypass the filter entirely.
        mCallFilter = new SdkCallFilter.Builder()
                .filterRule("init", InitFilterRule.class)
                .filterRule("login", LoginFilterRule.class)
                .filterRule("share", ShareFilterRule.class)
                .filterRule("pay", PayFilterRule.class)
                .build();
    }

    /**
     * The filter is not rebuilt; later filtered calls simply receive the new sdk as their target
     * argument.
     */
    public void setRealSdk(BaseSdk sdk) {
        mRealSdk = sdk;
    }

    @Override
    public void onStartLevel(String level) {
        mRealSdk.onStartLevel(level);
    }

    @Override
    public void onAchieveLevel(String level) {
        mRealSdk.onAchieveLevel(level);
    }

    @Override
    public void onCompleteRegistration(String method) {
        mRealSdk.onCompleteRegistration(method);
    }

    @Override
    public void onStartTutorial(String tutorialId, String description) {
        mRealSdk.onStartTutorial(tutorialId, description);
    }

    @Override
    public void onCompleteTutorial(String tutorialId, String description, boolean success) {
        mRealSdk.onCompleteTutorial(tutorialId, description, success);
    }

    @Override
    public void onInitiateCheckout(String productId, String paymentId) {
        mRealSdk.onInitiateCheckout(productId, paymentId);
    }

    @Override
    public void onPurchase(String orderId, String currency, String prices) {
        mRealSdk.onPurchase(orderId, currency, prices);
    }

    @Override
    public void onUnlockAchievement(String achievementId, String description) {
        mRealSdk.onUnlockAchievement(achievementId, description);
    }

    @Override
    public void onUserLogin(String method) {
        mRealSdk.onUserLogin(method);
    }

    @Override
    public void onRoleUp(String roleId, String roleLevel) {
        mRealSdk.onRoleUp(roleId, roleLevel);
    }

    @Override
    public void onLogEvent(String eventName, Bundle bundle) {
        mRealSdk.onLogEvent(eventName, bundle);
    }

    @Override
    public void init(final Context context, final SdkInitCallback callback) {
        mContextRef = new WeakReference<>(context);
        // The lambda ignores the granted and denied sets, so doInit runs whatever the permission
        // outcome is.
        PermissionHelper.requestPermissions(context, AppConfig.getRequestPermissions(), (granted, denied) -> doInit(context, callback));
    }

    private void doInit(final Context context, final SdkInitCallback callback) {
        if (initTTDidSuccess) {
            doInitReal(context, callback);
        } else {
            // Shows the progress dialog while the device id loads; end() hides it in the id
            // callback.
            start(context);
            DeviceDetails.init(context.getApplicationContext(), new IdCallback() {
                @Override
                public void onIdLoaded(String id) {
                    // Ignores any callback after the first, so end and doInitReal run only for the
                    // first id delivered.
                    if (initTTDidSuccess) {
                        return;
                    }
                    initTTDidSuccess = true;
                    end();
                    doInitReal(context, callback);
                }
            }, false);
        }
    }

    private void doInitReal(final Context context, final SdkInitCallback callback) {
        // The wrapper records the global init flag before notifying the caller; logout and
        // uploadRoleInfo return early until that flag is set.
        mCallFilter.init(context, mRealSdk, new SdkInitCallback() {
            @Override
            public void onSuccess() {
                AppConfig.initSuccess(true);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                Logger.d("Init failed: %s", message);
                if (callback != null) {
                    callback.onFailure(message);
                }
            }
        });
    }

    @Override
    public void login(final Context context, final SdkLoginCallback callback) {
        // Only onSuccess is overridden; certification and phone binding below run before the
        // caller's onSuccess is reached.
        mCallFilter.login(context, mRealSdk, new SdkLoginSucceedCallback(callback) {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the success payload must be a RequestResult carrying LoginInfo.
                LoginInfo loginInfo = ((RequestResult<LoginInfo>) data).getData();
                // Binding is requested only for domestic, non-visitor accounts whose response asks
                // for it and supplies a non-empty bind URL.
                final boolean bindPhone = !AppConfig.isOverseas() && loginInfo.isNeedBindPhoneForApp()
                        && !TextUtils.isEmpty(loginInfo.getPhoneBindUrl())
                        && !loginInfo.isVisitor();
                // Certification runs only for domestic, non-visitor accounts not yet real-name
                // verified whose valid field is non-empty; any other account completes login
                // immediately.
                if (!AppConfig.isOverseas() && !loginInfo.isRealName()
                        && !TextUtils.isEmpty(loginInfo.getValid())
                        && !loginInfo.isVisitor()) {
                    // Decides below whether a failed or cancelled certification fails the login or
                    // lets it through.
                    final boolean isMustCertification = loginInfo.isMustRealName();
                    certification(context, isMustCertification, new CertificationCallback() {
                        @Override
                        public void onSucceeded(boolean isMinor) {
                            onLoginFinalSuccess(bindPhone, context, loginInfo, data, callback);
                        }

                        @Override
                        public void onFailed(String message) {
                            certificationFailed(message, isMustCertification, callback, loginInfo);
                        }

                        @Override
                        public void onCanceled() {
                            // A cancel is treated like a failure, using the generic
                            // certification-failed text as its message.
                            certificationFailed(WrapStringUtil.getString("zy_certification_failed"),
                                    isMustCertification, callback, loginInfo);
                        }

                        private void certificationFailed(String message, boolean mustCertification,
                                                         SdkLoginCallback callback, LoginInfo loginInfo) {
                            Logger.d(message);
                            if (mustCertification) {
                                // 强实名：回调登录失败
                                PlayTimerManager.getInstance().enable(false);
                                if (callback != null) {
                                    // The caller receives the fixed certification-failed text, not
                                    // the message passed to certificationFailed.
                                    callback.onFailure(WrapStringUtil.getString("zy_certification_failed"));
                                }
                            } else {
                                // 弱实名：仍然成功
                                onLoginFinalSuccess(bindPhone, context, loginInfo, data, callback);
                            }
                        }
                    });
                } else {
                    onLoginFinalSuccess(bindPhone, context, loginInfo, data, callback);
                }
            }

            // Completes in two passes when binding is needed: the first shows the bind dialog and,
            // on onBindSuccess, calls itself with false; only the false branch shows the float
            // window, sets the timer and calls the caller's onSuccess.
            private void onLoginFinalSuccess(boolean needBindPhone, Context context, LoginInfo loginInfo,
                                             Object data, SdkLoginCallback callback) {
                // Set on every pass, so after a successful bind the stored flag ends up false.
                AppConfig.setPhoneBinding(needBindPhone);
                if (needBindPhone) {
                    // The caller's onSuccess is reachable from here only through onBindSuccess.
                    defaultBindPhone(context, loginInfo.getPhoneBindUrl(), new SdkBindPhoneSucceedCallback() {
                        @Override
                        public void onBindSuccess() {
                            onLoginFinalSuccess(false, context, loginInfo, data, callback);
                        }
                    });
                } else {
                    // The cast requires login to have been called with an Activity context.
                    FloatWindowManager.getInstance().show((Activity) context);
                    // Play-time tracking is switched on or off by the account's log-time flag.
                    PlayTimerManager.getInstance().enable(loginInfo.isLogTime());
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
            }
        });
    }

    @Override
    public void certification(Context context, boolean mustCertification, CertificationCallback callback) {
        mRealSdk.certification(context, mustCertification, callback);
    }

    public void logout() {
        // Uses the context stored by init, which must be an Activity for this cast.
        logout((Activity) mContextRef.get());
    }

    @Override
    public void logout(Activity activity) {
        // Does nothing until init has succeeded.
        if (!AppConfig.isInitSuccess()) {
            return;
        }
        // Play timing stops before the delegate logs out.
        PlayTimerManager.getInstance().stop();
        mRealSdk.logout(activity);
    }

    @Override
    public void pay(final Context context, SdkPayParams payParams, SdkPayCallback callback) {
        mCallFilter.pay(context, mRealSdk, payParams, callback);
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        // Returns before init succeeds; otherwise it fires the level-up event, sends the role to
        // the server and also hands it to the delegate, with the server result only logged.
        if (!AppConfig.isInitSuccess()) {
            return;
        }
        logRoleUpEvent(roleInfo);
        CommonApiRequest.getDefault().uploadRoleInfo(context, roleInfo, new HttpRequestListenerHelper() {

            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                Logger.i("上传角色信息：%s", result.getMsg());
            }

            @Override
            public void onFailure(String message) {
                Logger.i("上传角色信息：%s", message);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.i("上传角色信息：%s", errorMsg);
            }
        });
        // Called as soon as the request is started, not after it completes.
        mRealSdk.uploadRoleInfo(context, roleInfo);
    }

    /**
     * A null roleInfo is ignored; only the levelUp scene reports onRoleUp with the role id and
     * level.
     */
    private void logRoleUpEvent(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return;
        }
        if ("levelUp".equals(roleInfo.sceneId)) {
            onRoleUp(roleInfo.roleId, roleInfo.roleLevel);
        }
    }

    @Override
    public void share(Context context, ShareInfo shareInfo, SdkShareCallback callback) {
        mCallFilter.share(context, mRealSdk, shareInfo, callback);
    }

    @Override
    public void exit(Context context, final SdkExitCallback callback) {
        // The delegate reports handled=true when it ran its own exit flow; then the caller is told
        // directly, otherwise the default confirmation dialog is shown.
        mRealSdk.exit(context, new SdkExitSucceedCallback(callback) {
            @Override
            public void onSuccess(boolean handled) {
                if (handled) {
                    // 渠道接管退出，自己不显示视图
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    defaultExit(context, callback);
                }
            }
        });
    }

    private void defaultExit(final Context context, final SdkExitCallback callback) {
        // Confirming reports onSuccess(false), the same value as the delegate's not-handled case;
        // the negative button reports onCancel.
        new CommonDialog.Builder(context)
                .setWidth(context.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(context, "dp_300")))
                .setMessage(WrapStringUtil.getString("zy_exit_dialog_msg"))
                .setPositiveButton(WrapStringUtil.getString("zy_exit_dialog_positive"),
                        view -> {
                            if (callback != null) {
                                callback.onSuccess(false);
                            }
                        })
                .setNegativeButton(WrapStringUtil.getString("zy_exit_dialog_negative"),
                        view -> {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        })
                .build()
                .show();
    }

    private void defaultBindPhone(final Context context, String bindUrl, final SdkBindPhoneSucceedCallback callback) {
        // Cannot be dismissed by back or outside touch, so one of its two buttons always closes
        // it.
        new CommonDialog.Builder(context)
                .setWidth(context.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(context, "dp_300")))
                .setMessage(WrapStringUtil.getString("zy_bind_phone_dialog_msg"))
                .setPositiveButton(
                        WrapStringUtil.getString("zy_bind_phone_dialog_positive"),
                        view -> {
                            // Closing the bind web dialog by any cancel counts as success, because
                            // the cancel listener calls onBindSuccess.
                            ZyWebDialogActivity.startActionForBindPhone(context, bindUrl, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (callback != null) {
                                        callback.onBindSuccess();
                                    }
                                }
                            });
                        })
                .setNegativeButton(WrapStringUtil.getString("zy_bind_phone_dialog_negative"),
                        view -> {
                            if (callback != null) {
                                callback.onBindCancel();
                            }
                        })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .build()
                .show();
    }

    @Override
    public boolean isSupportSwitchAccount() {
        return mRealSdk.isSupportSwitchAccount();
    }

    @Override
    public boolean isShowFloatWindow() {
        return mRealSdk.isShowFloatWindow();
    }

    @Override
    public void onCreate(Activity activity) {
        // Every activity forwarded here gets immersive navigation and status bars before the
        // delegate's onCreate.
        WindowUtil.immersionNavigationAndStatus(activity.getWindow());
        mRealSdk.onCreate(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mRealSdk.onRestart(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        // Float window show and hide are posted to the UI thread and follow the activity's resume
        // and pause.
        Run.onUiAsync(() -> FloatWindowManager.getInstance().show(activity));
        mRealSdk.onResume(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        Run.onUiAsync(() -> FloatWindowManager.getInstance().hide());
        mRealSdk.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mRealSdk.onStop(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        // The float window is destroyed only when no current activity remains.
        final Activity curActivity = App.getCurActivity();
        if (curActivity == null) {
            Run.onUiAsync(() -> FloatWindowManager.getInstance().destroy());
        }
        mRealSdk.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mRealSdk.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mRealSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    protected void start(final Context context) {
        // Posted to the UI thread; errors building or showing the dialog are logged, not thrown.
        Run.onUiAsync(() -> {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new CommonProgressDialog.Builder(context)
                            .setCanceledOnTouchOutside(false).create();
                }
                mProgressDialog.show();
            } catch (Exception e) {
                Logger.e(e);
            }
        });
    }

    private void end() {
        Run.onUiAsync(() -> {
            // Dismisses only a dialog that exists and is still showing.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static class Holder {
        private static final FusionSdk INSTANCE = new FusionSdk();
    }
}
