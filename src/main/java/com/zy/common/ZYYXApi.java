/*
 * Gives a game static entry points for init, login, pay, share, exit, account switching, real-name
 * lookup, role upload and Activity lifecycle forwarding, each handing off to the FusionSdk
 * singleton. Caller callbacks are kept in static fields with one slot per operation, so a later
 * call replaces the earlier callback for every result still to come. SDK outcomes arrive in the
 * shared adapter objects near the end of the class, and those adapters report to Notifier.
 * Messages posted to the public handler are dispatched by their what code to the stored callback,
 * and a new-style callback takes precedence over its deprecated listener. Login, pay, share and
 * exit run inside Run.onUiAsync, and these and init catch exceptions and report a failure through
 * Notifier instead of throwing.
 */
package com.zy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zy.Handler.Run;
import com.zy.config.AppConfig;
import com.zy.core.FloatWindowManager;
import com.zy.core.Notifier;
import com.zy.http.CommonApiRequest;
import com.zy.listener.AccountCallback;
import com.zy.listener.ExitCallback;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.listener.InitCallback;
import com.zy.listener.PayCallback;
import com.zy.listener.RealNameInfoCallback;
import com.zy.listener.ShareCallback;
import com.zy.listener.SwitchAccountListener;
import com.zy.listener.SwitchAccountNotLoginListener;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.log.Logger;
import com.zy.model.InitParams;
import com.zy.model.LoginMessageinfo;
import com.zy.model.PayParams;
import com.zy.model.PaymentInfo;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.response.RealNameInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.result.ExitResult;
import com.zy.model.result.InitResult;
import com.zy.model.result.LoginResult;
import com.zy.model.result.PayResult;
import com.zy.model.result.RealNameResult;
import com.zy.model.result.ShareResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.FusionSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.Utils;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;

public class ZYYXApi {

    /**
     * What codes for Messages posted to handler. Each names the result type its case expects in
     * msg.obj, and a Message whose obj has another type is silently ignored.
     */
    public static final int HANDLER_INIT_RESULT = 1;
    public static final int HANDLER_LOGIN_RESULT = 2;
    public static final int HANDLER_PAY_RESULT = 3;
    public static final int HANDLER_EXIT_RESULT = 4;
    public static final int HANDLER_SHARE_RESULT = 5;

    /**
     * Kept apart from the result codes 1 to 5. Code 10 expects a Context in obj, and code 11 takes
     * an optional Activity in obj.
     */
    public static final int HANDLER_NOT_SUPPORT_SWITCH_ACCOUNT = 10;
    public static final int HANDLER_SWITCH_ACCOUNT = 11;

    /**
     * SDK初始化监听
     */
    @Deprecated
    private static InitListener sOldInitListener;
    /**
     * Preferred over sOldInitListener when both are set, and overwritten by each init call.
     */
    private static InitCallback sInitCallback;
    /**
     * SDK登录监听
     */
    @Deprecated
    private static ApiListener sOldLoginListener;
    /**
     * Set only by registerAccountCallback. It receives both login results and switch-account
     * events and outranks every deprecated account listener.
     */
    private static AccountCallback sAccountCallback;
    /**
     * SDK充值监听
     */
    @Deprecated
    private static ApiListener sOldPayListener;
    /**
     * Preferred over sOldPayListener in payResult, and overwritten on every pay call, null
     * included.
     */
    private static PayCallback sPayCallback;
    /**
     * SDK 退出监听
     */
    @Deprecated
    private static ExitListener sOldExitListener;
    /**
     * Preferred over sOldExitListener, and overwritten on every exit(Activity, ExitCallback) call.
     */
    private static ExitCallback sExitCallback;
    /**
     * SDK分享监听
     */
    private static ShareCallback sShareCallback;
    /**
     * SDK 账号相关监听
     */
    @Deprecated
    private static UserApiListenerInfo sUserApiListenerInfo;
    /**
     * Public and mutable, so they can be assigned directly as well as through the deprecated
     * setters below.
     */
    @Deprecated
    public static SwitchAccountListener sOldSwitchAccountListener;
    @Deprecated
    public static SwitchAccountNotLoginListener sOldSwitchAccountNotLoginListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this class, so that thread must have a Looper or construction throws.
     */
    public static Handler handler = new ApiHandler();

    private static class ApiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Any exception from a callback is logged and swallowed so it cannot escape
            // handleMessage, and super.handleMessage still runs afterwards.
            try {
                switch (msg.what) {
                    case HANDLER_INIT_RESULT:
                        if (msg.obj instanceof InitResult) {
                            initResult((InitResult) msg.obj);
                        }
                        break;
                    case HANDLER_LOGIN_RESULT:
                        if (msg.obj instanceof LoginResult) {
                            loginResult((LoginResult) msg.obj);
                        }
                        break;
                    case HANDLER_PAY_RESULT:
                        if (msg.obj instanceof PayResult) {
                            payResult((PayResult) msg.obj);
                        }
                        break;
                    case HANDLER_EXIT_RESULT:
                        if (msg.obj instanceof ExitResult) {
                            exitResult((ExitResult) msg.obj);
                        }
                        break;
                    case HANDLER_SHARE_RESULT:
                        if (msg.obj instanceof ShareResult) {
                            shareResult((ShareResult) msg.obj);
                        }
                        break;
                    case HANDLER_NOT_SUPPORT_SWITCH_ACCOUNT:
                        if (msg.obj instanceof Context) {
                            notSupportSwitchAccount((Context) msg.obj);
                        }
                        break;
                    case HANDLER_SWITCH_ACCOUNT:
                        switchAccount(msg);
                        break;
                }
            } catch (Exception e) {
                Logger.e(e);
            }
            super.handleMessage(msg);
        }

        /**
         * The old listener only hears INIT_SUCCESS (0) and INIT_FAILURE (1), so any other code
         * reaches neither of its methods.
         */
        private void initResult(InitResult result) {
            if (sInitCallback != null) {
                sInitCallback.onInitResult(result);
            } else if (sOldInitListener != null) {
                switch (result.getResultCode()) {
                    case ResultCode.INIT_SUCCESS:
                        sOldInitListener.Success(result.getMsg());
                        break;
                    case ResultCode.INIT_FAILURE:
                        sOldInitListener.fail(result.getMsg());
                        break;
                    default:
                        break;
                }
            }
        }

        private void loginResult(LoginResult result) {
            if (sAccountCallback != null) {
                sAccountCallback.onLoginResult(result);
            } else if (sOldLoginListener != null) {
                // The old listener always gets onSuccess, with the outcome carried in the result
                // string. Code 10 fills in "success" with time, token, uid and the AppConfig
                // session id, 11 gives "failure" and 12 gives "cancel", while any other code
                // passes an object with none of these set.
                LoginMessageinfo loginInfo = new LoginMessageinfo();
                switch (result.getResultCode()) {
                    case ResultCode.LOGIN_SUCCESS:
                        loginInfo.setResultCode(result.getResultCode());
                        loginInfo.setMsg(result.getMsg());
                        loginInfo.setResult("success");
                        loginInfo.setTime(result.getTime());
                        loginInfo.setGametoken(result.getGameToken());
                        loginInfo.setUid(result.getUid());
                        loginInfo.setSessid(AppConfig.getSessionId());
                        break;
                    case ResultCode.LOGIN_FAILURE:
                        loginInfo.setResultCode(result.getResultCode());
                        loginInfo.setResult("failure");
                        break;
                    case ResultCode.LOGIN_CANCEL:
                        loginInfo.setResultCode(result.getResultCode());
                        loginInfo.setResult("cancel");
                        break;
                    default:
                        break;
                }
                Logger.d(loginInfo.toString());
                sOldLoginListener.onSuccess(loginInfo);
            }
        }

        private void payResult(PayResult result) {
            if (sPayCallback != null) {
                sPayCallback.onPayResult(result);
            } else if (sOldPayListener != null) {
                // The old pay listener only receives the message text, through onSuccess, whatever
                // the result code is.
                sOldPayListener.onSuccess(result.getMsg());
            }
        }

        private void exitResult(ExitResult result) {
            if (sExitCallback != null) {
                sExitCallback.onExitResult(result);
            } else if (sOldExitListener != null) {
                switch (result.getResultCode()) {
                    case ResultCode.EXIT_SUCCESS:
                        sOldExitListener.ExitSuccess(result.getMsg());
                        break;
                    case ResultCode.EXIT_FAILURE:
                        sOldExitListener.fail(result.getMsg());
                        break;
                    // Cancel (32) reaches the old listener through fail, the same as failure (31),
                    // so that listener cannot tell the two apart.
                    case ResultCode.EXIT_CANCEL:
                        sOldExitListener.fail(result.getMsg());
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Share has no deprecated fallback, so with no callback registered the result is dropped.
         */
        private void shareResult(ShareResult result) {
            if (sShareCallback != null) {
                sShareCallback.onShareResult(result);
            }
        }

        private void notSupportSwitchAccount(Context context) {
            // The dialog is built on the Context taken from msg.obj, with one positive button and
            // no click listener, and both strings are looked up by resource key.
            new CommonDialog.Builder(context)
                    .setMessage(WrapStringUtil.getString("zy_msg_not_support_switch_account"))
                    .setPositiveButton(WrapStringUtil.getString("zy_text_confirm"), null)
                    .build()
                    .show();
        }

        private void switchAccount(Message msg) {
            // Toasts use the application context so they can still be shown when no Activity was
            // posted with the message.
            Context context = App.getContext();
            Activity activity = null;
            if (msg.obj instanceof Activity) {
                activity = (Activity) msg.obj;
            }
            boolean support = false;
            // While AppConfig.paying is set the switch is refused before any listener is checked.
            if (AppConfig.paying) {
                ToastUtil.showToast(context, WrapStringUtil.getString("zy_msg_not_support_switch_account_2"));
                return;
            }
            // The switch goes ahead only if some account listener is registered. Otherwise support
            // stays false and the final toast reports that no listener is implemented.
            if (sAccountCallback != null || sOldSwitchAccountListener != null
                    || sOldSwitchAccountNotLoginListener != null || sUserApiListenerInfo != null) {
                // An unsupported switch is shown through Notifier when there is an Activity and by
                // toast otherwise, and returning here also skips the not-implemented toast.
                if (!FusionSdk.getInstance().isSupportSwitchAccount()) {
                    if (activity != null) {
                        Notifier.getInstance().notSupportSwitchAccount(activity);
                    } else {
                        ToastUtil.showToast(context, WrapStringUtil.getString("zy_msg_not_support_switch_account"));
                    }
                    return;
                }
                support = true;
                // Local session, float window and SDK login are all cleared before any listener is
                // told, so a listener that logs in again starts from a logged-out state.
                AppConfig.logout();
                FloatWindowManager.getInstance().hide();
                FusionSdk.getInstance().logout();
                // Only the first registered listener in this order is notified: sAccountCallback,
                // sOldSwitchAccountListener, sOldSwitchAccountNotLoginListener,
                // sUserApiListenerInfo.
                if (sAccountCallback != null) {
                    sAccountCallback.onSwitchAccount();
                    // Auto login needs the Activity from msg.obj, so when none was posted the game
                    // has to start the login itself.
                    if (AppConfig.isSwitchAccountAutoLogin() && activity != null) {
                        ZYYXApi.login(activity);
                    }
                } else if (sOldSwitchAccountListener != null) {
                    sOldSwitchAccountListener.onSwitch();
                    if (AppConfig.isSwitchAccountAutoLogin() && activity != null) {
                        ZYYXApi.login(activity);
                    }
                } else if (sOldSwitchAccountNotLoginListener != null) {
                    // This listener and sUserApiListenerInfo never trigger auto login.
                    sOldSwitchAccountNotLoginListener.onSwitch();
                } else if (sUserApiListenerInfo != null) {
                    sUserApiListenerInfo.onLogout("logout");
                }
            }
            if (!support) {
                ToastUtil.showToast(context, WrapStringUtil.getString("zy_msg_not_impl_account_listener"));
            }
        }
    }

    /**
     * SDK初始化
     *
     * @param context  上下文
     * @param agent    渠道标识
     * @param gid      游戏ID
     * @param listener 初始化监听
     */
    @Deprecated
    public static void initInterface(Context context, int agent, String gid, InitListener listener) {
        // For example, agent 1001 becomes "1001" before the String overload runs.
        initInterface(context, String.valueOf(agent), gid, listener);
    }

    /**
     * SDK初始化
     *
     * @param context  上下文
     * @param agent    渠道标识
     * @param gid      游戏ID
     * @param listener 初始化监听
     */
    @Deprecated
    public static void initInterface(Context context, String agent, String gid, InitListener listener) {
        try {
            // Stored before the calls that can throw, so the catch block below can still report to
            // it.
            sOldInitListener = listener;

            AppConfig.sdkInitParams(context, agent, gid);

            // Config parameters are stored first, then FusionSdk.init runs with the shared adapter
            // that turns its outcome into Notifier calls.
            FusionSdk.getInstance().init(context, sSdkInitCallback);
        } catch (Exception e) {
            Logger.e(e);
            //初始化失败
            if (sOldInitListener != null) {
                // The failure text comes from a string resource looked up by name at runtime.
                sOldInitListener.fail(context.getString(ResIdUtil.getStringId(context, "zy_msg_init_failure")));
            }
        }
    }

    public static void init(Context context, InitParams params, InitCallback callback) {
        try {
            sInitCallback = callback;

            AppConfig.sdkInitParams(context, params);

            FusionSdk.getInstance().init(context, sSdkInitCallback);
        } catch (Exception e) {
            Logger.e(e);
            //初始化失败
            Notifier.getInstance().initFailure();
        }
    }

    /**
     * Needed before login(Activity), which stores no callback of its own; this callback also
     * receives switch-account events.
     */
    public static void registerAccountCallback(AccountCallback callback) {
        sAccountCallback = callback;
    }

    /**
     * SDK登录
     *
     * @param activity
     * @param agent    渠道标识
     * @param gid      游戏ID
     * @param listener 登录回调
     */
    @Deprecated
    public static void login(final Activity activity, int agent, String gid, ApiListenerInfo listener) {
        Run.onUiAsync(() -> {
            try {
                // A null listener keeps whichever login listener was stored before.
                if (listener != null) {
                    sOldLoginListener = listener;
                }
                FusionSdk.getInstance().login(activity, sSdkLoginCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().loginFailure();
            }
        });
    }

    /**
     * SDK登录
     *
     * @param activity
     * @param listener 登录回调
     */
    @Deprecated
    public static void login(final Activity activity, final ApiListener listener) {
        Run.onUiAsync(() -> {
            try {
                if (listener != null) {
                    sOldLoginListener = listener;
                }
                FusionSdk.getInstance().login(activity, sSdkLoginCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().loginFailure();
            }
        });
    }

    /**
     * SDK登录
     *
     * @param activity
     */
    public static void login(final Activity activity) {
        Run.onUiAsync(() -> {
            try {
                // Nothing is stored here, so results go to whatever account callback or old
                // listener was registered earlier.
                FusionSdk.getInstance().login(activity, sSdkLoginCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().loginFailure();
            }
        });
    }

    public static void getRealNameInfo(Context context, RealNameInfoCallback callback) {
        // A userType of "0" maps to REAL_NAME_NO (51), and "1" maps to REAL_NAME_ALREADY (50) with
        // the age copied. Any other value leaves the result code unset. Failures and errors both
        // map to REAL_NAME_FAILURE (52), and a null callback makes every branch return without
        // building a result.
        CommonApiRequest.getDefault().getRealNameInfo(context, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                if (callback == null) {
                    return;
                }
                RealNameResult realNameResult = new RealNameResult();
                realNameResult.setMsg(result.getMsg());
                RealNameInfo data = (RealNameInfo) result.getData();
                if ("0".equals(data.getUserType())) {
                    realNameResult.setResultCode(ResultCode.REAL_NAME_NO);
                } else if ("1".equals(data.getUserType())) {
                    realNameResult.setResultCode(ResultCode.REAL_NAME_ALREADY);
                    realNameResult.setAge(data.getAge());
                }
                callback.onResult(realNameResult);
            }

            @Override
            public void onFailure(String msg) {
                getRealNameInfoFailed(msg, callback);
            }

            @Override
            public void onError(String error) {
                getRealNameInfoFailed(error, callback);
            }

            private void getRealNameInfoFailed(String msg, RealNameInfoCallback callback) {
                if (callback == null) {
                    return;
                }
                RealNameResult realNameResult = new RealNameResult();
                realNameResult.setMsg(msg);
                realNameResult.setResultCode(ResultCode.REAL_NAME_FAILURE);
                callback.onResult(realNameResult);
            }
        });
    }

    /**
     * 支付SDK,游戏中的充值使用
     *
     * @param activity 当前activity
     * @param payment  请参考Paymentinfo 类
     * @param listener 支付回调
     */
    @Deprecated
    public static void payment(final Activity activity, final PaymentInfo payment, final ApiListener listener) {
        Run.onUiAsync(() -> {
            try {
                // App id, key and agent from AppConfig overwrite whatever the caller set on the
                // PaymentInfo before it is converted to PayParams.
                payment.setAppId(AppConfig.getAppId());
                payment.setAppKey(AppConfig.getAppKey());
                payment.setAgent(AppConfig.getAgent());

                // Assigned even when null, unlike the deprecated login listeners, which keep the
                // earlier value on null.
                sOldPayListener = listener;

                FusionSdk.getInstance().pay(activity, new SdkPayParams(payment.toPayParams()), sSdkPayCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().payFailure();
            }
        });
    }

    /**
     * 支付SDK,游戏中的充值使用
     *
     * @param activity 当前activity
     * @param payment  请参考Paymentinfo 类
     * @param listener 支付回调
     */
    @Deprecated
    public static void payment(final Activity activity, final PaymentInfo payment, final ApiListenerInfo listener) {
        // The cast selects the ApiListener overload; without it the call would resolve to this
        // same method and recurse.
        payment(activity, payment, (ApiListener) listener);
    }

    /**
     * 支付，游戏中的充值使用
     *
     * @param activity 当前activity
     * @param params   支付参数
     * @param callback 支付回调
     */
    public static void pay(final Activity activity, final PayParams params, final PayCallback callback) {
        Run.onUiAsync(() -> {
            try {
                // Stored inside the deferred block, so it only replaces the previous callback once
                // Run.onUiAsync runs it.
                sPayCallback = callback;

                FusionSdk.getInstance().pay(activity, new SdkPayParams(params), sSdkPayCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().payFailure();
            }
        });
    }

    /**
     * 游戏中账号信息接口
     *
     * @param listener 账号信息的回调
     */
    @Deprecated
    public static void setUserListener(UserApiListenerInfo listener) {
        sUserApiListenerInfo = listener;
    }

    /**
     * SDK 支持切换账号监听
     *
     * @param listener 切换账号回调
     */
    @Deprecated
    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        sOldSwitchAccountListener = listener;
    }

    /**
     * SDK 支持切换账号监听
     *
     * @param listener 切换账号回调
     */
    @Deprecated
    public static void setSwitchAccountNotLoginListener(SwitchAccountNotLoginListener listener) {
        sOldSwitchAccountNotLoginListener = listener;
    }

    /**
     * SDK 游戏中切出账号的接口
     */
    @Deprecated
    public static void switchAccount() {
        // Takes the same route as switchAccount(Activity), except that no Activity is passed to
        // Notifier.
        Notifier.getInstance().switchAccount(null);
    }

    /**
     * SDK 游戏中切出账号的接口
     */
    public static void switchAccount(Activity activity) {
        Notifier.getInstance().switchAccount(activity);
    }

    /**
     * SDK 游戏中未登录，切换返回游戏角色选择界面
     *
     * @param activity
     */
    @Deprecated
    public static void switchAccountNotLogin(Activity activity) {
        // Makes the same call as switchAccount(Activity).
        Notifier.getInstance().switchAccount(activity);
    }

    /**
     * SDK 游戏中接入角色扩展数据的接口
     *
     * @param context        当前上下文
     * @param sceneId        场景Id
     * @param roleId         游戏之中角色的ID
     * @param roleName       游戏之中角色的名称
     * @param roleLevel      游戏之中角色的等级
     * @param zoneId         游戏角色所在的服务器ID
     * @param zoneName       游戏角色所在的服务器名称
     * @param balance        游戏之中角色的余额
     * @param vipLevel       游戏中VIP等级
     * @param partyName      游戏中帮派名称
     * @param roleCreateTime 游戏中角色的创建时间
     * @param roleLevelMTime 游戏中角色的等级变化时间
     */
    @Deprecated
    public static void setExtData(Context context, String sceneId, String roleId, String roleName, String roleLevel,
                                  String zoneId, String zoneName, String balance, String vipLevel, String partyName, String roleCreateTime,
                                  String roleLevelMTime) {
        // The positional string arguments are copied one to one into RoleInfo fields, then handled
        // by uploadRoleInfo.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.sceneId = sceneId;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.roleLevel = roleLevel;
        roleInfo.zoneId = zoneId;
        roleInfo.zoneName = zoneName;
        roleInfo.balance = balance;
        roleInfo.vipLevel = vipLevel;
        roleInfo.partyName = partyName;
        roleInfo.roleCreateTime = roleCreateTime;
        roleInfo.roleLevelMTime = roleLevelMTime;

        uploadRoleInfo(context, roleInfo);
    }

    public static void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        FusionSdk.getInstance().uploadRoleInfo(context, roleInfo);
    }

    public static void share(Context context, ShareInfo shareInfo, ShareCallback callback) {
        // Set before the deferred block, unlike pay and exit, which store their callback inside
        // it.
        sShareCallback = callback;
        Run.onUiAsync(() -> {
            try {
                // A fresh adapter per call forwards success, failure and cancel to Notifier, while
                // a thrown exception uses the message-less shareFailure instead.
                FusionSdk.getInstance().share(context, shareInfo, new SdkShareCallback() {
                    @Override
                    public void onSuccess() {
                        Notifier.getInstance().shareSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        Notifier.getInstance().shareFailure(msg);
                    }

                    @Override
                    public void onCancel() {
                        Notifier.getInstance().shareCancel();
                    }
                });
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().shareFailure();
            }
        });
    }

    /**
     * SDK退出游戏
     *
     * @param activity
     */
    @Deprecated
    public static void exit(final Activity activity, ExitListener listener) {
        Run.onUiAsync(() -> {
            try {
                // Stored inside the deferred block; exitResult reads it only when no ExitCallback
                // is registered.
                sOldExitListener = listener;
                FusionSdk.getInstance().exit(activity, sSdkExitCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().exitFailure();
            }
        });
    }

    /**
     * SDK退出游戏
     *
     * @param activity
     */
    public static void exit(final Activity activity, ExitCallback callback) {
        Run.onUiAsync(() -> {
            try {
                sExitCallback = callback;
                FusionSdk.getInstance().exit(activity, sSdkExitCallback);
            } catch (Exception e) {
                Logger.e(e);
                Notifier.getInstance().exitFailure();
            }
        });
    }

    /**
     * 获取游戏链接
     */
    @Deprecated
    public static String getGameurl(Activity activity) {
        // Both URL getters return Utils.getGameUrl for the given Activity.
        return Utils.getGameUrl(activity);
    }

    /**
     * 获取游戏链接
     */
    public static String getGameUrl(Activity activity) {
        return Utils.getGameUrl(activity);
    }

    /**
     * 在Activity的onCreate中调用
     */
    public static void onCreate(Activity activity) {
        Logger.d("onCreate");
        // Each lifecycle hook logs its name and forwards to FusionSdk, so it must be called from
        // the matching Activity callback.
        FusionSdk.getInstance().onCreate(activity);
    }

    /**
     * 该方法过期
     *
     * @param activity
     */
    @Deprecated
    public static void onstop(Activity activity) {
        // Alias kept for the old lowercase name, delegating to onStop.
        onStop(activity);
    }

    public static void onStop(Activity activity) {
        Logger.d("onStop");
        FusionSdk.getInstance().onStop(activity);
    }

    /**
     * 在Activity的onDestroy中调用
     */
    public static void onDestroy(Activity activity) {
        Logger.d("onDestroy");
        FusionSdk.getInstance().onDestroy(activity);
    }

    /**
     * 在Activity的onResume中调用
     */
    public static void onResume(Activity activity) {
        Logger.d("onResume");
        FusionSdk.getInstance().onResume(activity);
    }

    /**
     * 在Activity的onPause中调用
     */
    public static void onPause(Activity activity) {
        Logger.d("onPause");
        FusionSdk.getInstance().onPause(activity);
    }

    /**
     * 在Activity的onRestart中调用
     */
    public static void onRestart(Activity activity) {
        Logger.d("onRestart");
        FusionSdk.getInstance().onRestart(activity);
    }

    /**
     * 在Activity的onNewIntent中调用
     */
    public static void onNewIntent(Intent intent) {
        Logger.d("onNewIntent");
        FusionSdk.getInstance().onNewIntent(intent);
    }

    /**
     * 在Activity的onActivityResult中调用
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.d("onActivityResult");
        FusionSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * 已废弃，不执行任何操作
     *
     * @param context
     */
    @Deprecated
    public static void applicationInit(Context context) {
    }

    /**
     * One adapter per operation is shared by every call. Each turns the SDK outcome into the
     * matching Notifier success, failure or cancel call.
     */
    private static SdkInitCallback sSdkInitCallback = new SdkInitCallback() {
        @Override
        public void onSuccess() {
            Notifier.getInstance().initSuccess();
        }

        @Override
        public void onFailure(String msg) {
            Notifier.getInstance().initFailure(msg);
        }
    };

    private static SdkLoginCallback sSdkLoginCallback = new SdkLoginCallback() {
        @Override
        public void onSuccess(Object data) {
            Notifier.getInstance().loginSuccess(data);
        }

        @Override
        public void onFailure(String msg) {
            Notifier.getInstance().loginFailure(msg);
        }

        @Override
        public void onCancel() {
            Notifier.getInstance().loginCancel();
        }
    };

    private static SdkPayCallback sSdkPayCallback = new SdkPayCallback() {
        @Override
        public void onSuccess() {
            Notifier.getInstance().paySuccess();
        }

        @Override
        public void onFailure(String msg) {
            Notifier.getInstance().payFailure(msg);
        }

        @Override
        public void onCancel() {
            Notifier.getInstance().payCancel();
        }
    };

    private static SdkExitCallback sSdkExitCallback = new SdkExitCallback() {
        @Override
        public void onSuccess(boolean isLogo) {
            Notifier.getInstance().exitSuccess();
        }

        @Override
        public void onFailure(String msg) {
            Notifier.getInstance().exitFailure(msg);
        }

        @Override
        public void onCancel() {
            Notifier.getInstance().exitCancel();
        }
    };

    /**
     * Codes are grouped in tens per operation, with the unit digit 0 for success, 1 for failure
     * and 2 for cancel. Real-name is the exception: 50 means already verified, 51 not verified and
     * 52 lookup failure.
     */
    public static class ResultCode {
        public static final int INIT_SUCCESS = 0;
        public static final int INIT_FAILURE = 1;

        public static final int LOGIN_SUCCESS = 10;
        public static final int LOGIN_FAILURE = 11;
        public static final int LOGIN_CANCEL = 12;

        public static final int PAY_SUCCESS = 20;
        public static final int PAY_FAILURE = 21;
        public static final int PAY_CANCEL = 22;

        public static final int EXIT_SUCCESS = 30;
        public static final int EXIT_FAILURE = 31;
        public static final int EXIT_CANCEL = 32;

        public static final int SHARE_SUCCESS = 40;
        public static final int SHARE_FAILURE = 41;
        public static final int SHARE_CANCEL = 42;

        public static final int REAL_NAME_ALREADY = 50;
        public static final int REAL_NAME_NO = 51;
        public static final int REAL_NAME_FAILURE = 52;

        public static final int CERTIFICATION_SUCCESS = 60;
        public static final int CERTIFICATION_FAILURE = 61;
        public static final int CERTIFICATION_CANCEL = 62;
    }
}
