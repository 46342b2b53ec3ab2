/*
 * Routes SDK calls to a channel SDK that the singleton constructor loads by reflection from a
 * configured class name. Init, login and pay go through the server first: init may hand control to
 * OfficialSdk, login sends the channel's string result to the server for verification, and pay
 * places an order with that stored result before choosing which SDK collects payment. Analytics
 * and lifecycle calls pass straight to the channel SDK, so they depend on the constructor having
 * loaded one.
 */
package com.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zy.config.AppConfig;
import com.zy.http.CommonApiRequest;
import com.zy.listener.CertificationCallback;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.log.Logger;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.response.InitInfo;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.PlaceOrderInfo;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.platform.Platform;
import com.zy.sdk.base.BaseSdk;
import com.zy.sdk.base.ChannelSdk;
import com.zy.utils.ClazzUtil;
import com.zy.utils.WrapStringUtil;

public class ChannelSdkProxy extends BaseSdk {

    /**
     * Lazy holder: INSTANCE, and with it the reflective load in the constructor, is created on the
     * first getInstance call, and class initialization makes that happen only once.
     */
    private static class Holder {
        private static final ChannelSdkProxy INSTANCE = new ChannelSdkProxy();
    }

    public static ChannelSdkProxy getInstance() {
        return Holder.INSTANCE;
    }

    private ChannelSdkProxy () {
        loadChannelSdk();
    }

    /**
     * Loaded channel implementation. It stays null when the class name is empty, cannot be loaded
     * or created, or names a class that is not a ChannelSdk.
     */
    private ChannelSdk mChannelSdk;
    /**
     * Raw string from the channel login, kept so pay can send it when placing an order. It is null
     * until a login returns a String.
     */
    private String mChannelLoginResult;

    /**
     * Each analytics hook from here to isShowFloatWindow forwards unchanged to the channel SDK.
     */
    @Override
    public void onStartLevel(String levelId) {
        mChannelSdk.onStartLevel(levelId);
    }

    @Override
    public void onAchieveLevel(String levelId) {
        mChannelSdk.onAchieveLevel(levelId);
    }

    @Override
    public void onCompleteRegistration(String registrationMethod) {
        mChannelSdk.onCompleteRegistration(registrationMethod);
    }

    @Override
    public void onStartTutorial(String tutorialId, String tutorialName) {
        mChannelSdk.onStartTutorial(tutorialId, tutorialName);
    }

    @Override
    public void onCompleteTutorial(String tutorialId, String tutorialName, boolean success) {
        mChannelSdk.onCompleteTutorial(tutorialId, tutorialName, success);
    }

    @Override
    public void onInitiateCheckout(String value, String currency) {
        mChannelSdk.onInitiateCheckout(value, currency);
    }

    @Override
    public void onUserLogin(String type) {
        mChannelSdk.onUserLogin(type);
    }

    @Override
    public void onPurchase(String value, String currency, String productId) {
        mChannelSdk.onPurchase(value, currency, productId);
    }

    @Override
    public void onUnlockAchievement(String achievementId, String achievementName) {
        mChannelSdk.onUnlockAchievement(achievementId, achievementName);
    }

    @Override
    public void onRoleUp(String roleId, String roleLevel) {
        mChannelSdk.onRoleUp(roleId, roleLevel);
    }

    @Override
    public void onLogEvent(String eventName, Bundle params) {
        mChannelSdk.onLogEvent(eventName, params);
    }

    @Override
    public boolean isShowFloatWindow() {
        return mChannelSdk.isShowFloatWindow();
    }

    /**
     * Tries two ways to get the object: first a static INSTANCE field on the class's nested
     * Holder, then a new instance. For example, a configured name pkg.Foo is first looked up as
     * pkg.Foo$Holder.
     */
    private void loadChannelSdk() {
        String clazzName = AppConfig.getChannelSdkClassName();
        boolean exists = true;

        if (TextUtils.isEmpty(clazzName)) {
            Logger.d("Channel SDK class load failed: class name is empty/null");
            exists = false;
        }

        Object channelSdkObj = null;

        if (exists) {
            try {
                channelSdkObj = ClazzUtil.getStaticFieldObject(Class.forName(clazzName + "$Holder"), "INSTANCE");
                // a missing singleton falls back to creating a new instance
                if (channelSdkObj == null) throw new NullPointerException("INSTANCE is null");
            } catch (Exception e) {
                // Any failure of the singleton lookup lands here, including a missing Holder class
                // or field.
                try {
                    channelSdkObj = ClazzUtil.newInstance(clazzName);
                } catch (Exception e2) {
                    Logger.i("Channel SDK class load failed: class name is %s", clazzName);
                    exists = false;
                }
            }
        }

        // The instanceof check turns an object of the wrong type into a null mChannelSdk instead
        // of a cast error.
        if (exists && channelSdkObj instanceof ChannelSdk) {
            mChannelSdk = (ChannelSdk) channelSdkObj;
        }
    }

    /**
     * True only when the constructor loaded a channel SDK, which the forwarding methods depend on.
     */
    public boolean isExistsPrincipal () {return mChannelSdk != null;}

    @Override
    public void init(Context context, SdkInitCallback callback) {
        // The server's InitInfo decides which SDK initializes, and the caller's callback goes to
        // that SDK.
        CommonApiRequest.getDefault().fusionInit(context, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                InitInfo initInfo = (InitInfo) result.getData();
                // A changeSdk of "1" switches FusionSdk's real SDK to OfficialSdk and initializes
                // OfficialSdk instead. Any other value, including null, initializes the channel
                // SDK.
                if ("1".equals(initInfo.getChangeSdk())) {
                    FusionSdk.getInstance().setRealSdk(OfficialSdk.getInstance());
                    OfficialSdk.getInstance().init(context, callback);
                } else {
                    mChannelSdk.init(context, callback);
                }
            }
            // Server failure and server error both reach the caller as onFailure.
            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
            @Override
            public void onError(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
        });
    }

    @Override
    public void login(Context context, SdkLoginCallback callback) {
        // The caller's callback is wrapped so the channel's login result can be checked by type
        // first.
        mChannelSdk.login(context, new SdkLoginCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                // A String is stored for later orders and sent to the server. The caller only
                // hears the outcome of that verification.
                if (loginResult instanceof String) {
                    mChannelLoginResult = (String) loginResult;
                    loginVerify(context, mChannelLoginResult, callback);
                } else if (loginResult instanceof RequestResult) {
                    // A RequestResult reaches the caller unchanged, with no server call and no
                    // login events.
                    if (callback != null) callback.onSuccess(loginResult);
                } else {
                    // Anything else, including null, is reported as a request-parameter error that
                    // names the value received.
                    if (callback != null) callback.onFailure(WrapStringUtil.getString("zy_msg_request_params_error", String.format("loginResult is %s", loginResult)));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }

            @Override
            public void onCancel() {
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * Verifies the channel credential with the server, then sends analytics events through this
     * class's own overrides, which forward to the channel SDK.
     */
    private void loginVerify(Context context, String loginResult, SdkLoginCallback callback) {
        CommonApiRequest.getDefault().fusionLoginVerify(context, loginResult, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo loginInfo = (LoginInfo) result.getData();
                // The events carry the channel's platform name only if the channel SDK also
                // implements Platform.
                String platformType = "unknown";

                if (mChannelSdk instanceof Platform) {
                    platformType = ((Platform) mChannelSdk).getPlatformName();
                }

                // A new account sends the registration event before the login event. An existing
                // account sends only the login event.
                if (loginInfo.isRegister()) {
                    onCompleteRegistration(platformType);
                }

                onUserLogin(platformType);

                // The caller receives the whole RequestResult, not the extracted LoginInfo.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }

            @Override
            public void onError(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
        });
    }

    @Override
    public void certification(Context context, boolean isLogin, CertificationCallback callback) {
        mChannelSdk.certification(context, isLogin, callback);
    }

    @Override
    public void pay(Context context, SdkPayParams params, SdkPayCallback callback) {
        // Places an order on the server using the stored channel login result. The server's
        // PlaceOrderInfo then picks which SDK collects payment.
        CommonApiRequest.getDefault().fusionPlaceOrder(context, params, mChannelLoginResult, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                PlaceOrderInfo placeOrderInfo = (PlaceOrderInfo) result.getData();
                // A paySelf of "1" sends the params to OfficialSdk untouched. Otherwise the order
                // data is appended to the same params object first, so the channel SDK pays with
                // the server's order details.
                if ("1".equals(placeOrderInfo.getPaySelf())) {
                    OfficialSdk.getInstance().pay(context, params, callback);
                } else {
                    params.append(placeOrderInfo);
                    mChannelSdk.pay(context, params, callback);
                }
            }
            @Override
            public void onFailure(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
            @Override
            public void onError(String msg) {
                if (callback != null) callback.onFailure(msg);
            }
        });
    }

    /**
     * Account-switch support, role upload, share, exit and logout go straight to the channel SDK
     * without a server call.
     */
    @Override
    public boolean isSupportSwitchAccount() {
        return mChannelSdk.isSupportSwitchAccount();
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        mChannelSdk.uploadRoleInfo(context, roleInfo);
    }

    @Override
    public void share(Context context, ShareInfo shareInfo, SdkShareCallback callback) {
        mChannelSdk.share(context, shareInfo, callback);
    }

    @Override
    public void exit(Context context, SdkExitCallback callback) {
        mChannelSdk.exit(context, callback);
    }

    @Override
    public void logout(Activity activity) {
        mChannelSdk.logout(activity);
    }

    /**
     * Activity lifecycle callbacks from here on pass to the channel SDK with the same arguments.
     */
    @Override
    public void onCreate(Activity activity) {
        mChannelSdk.onCreate(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mChannelSdk.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mChannelSdk.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mChannelSdk.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mChannelSdk.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mChannelSdk.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mChannelSdk.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
    }
}
