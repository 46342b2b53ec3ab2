/*
 * Implements the official-channel platform SDK on top of PlatformSdk, with results reported
 * through the inherited mSdkCallbacks. Init loads saved accounts, registers this SDK with
 * PlatformManager and requests remote config, whose outcome becomes init success or failure. Login
 * tries auto-login first and falls back to the login activity, while auto-login replays the last
 * saved account's credentials. Pay remembers the merchant order id so queryOrderStatus can later
 * check that order and report pay success or failure.
 */
package com.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zy.account.AccountManager;
import com.zy.activity.ZyLoginActivity;
import com.zy.activity.ZyShareActivity;
import com.zy.common.App;
import com.zy.core.AppUpdateManager;
import com.zy.core.Certification;
import com.zy.core.PayRequester;
import com.zy.core.PhotoUploader;
import com.zy.core.login.AutoLoginHandler;
import com.zy.fragment.ZyBaseFragment;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.login.SdkLoginSucceedCallback;
import com.zy.log.Logger;
import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.account.Account;
import com.zy.model.response.OrderStatus;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.platform.PlatformManager;
import com.zy.sdk.base.PlatformSdk;
import com.zy.widget.WebDrawerDialogManager;

public class OfficialSdk extends PlatformSdk {

    /**
     * Optional login-screen UI, set through the three-argument init or setExtraView and read
     * through getExtraView.
     */
    private ExtraView mExtraView;
    /**
     * Order id of the latest onPay, read by queryOrderStatus; null until a payment starts.
     */
    private String mCpBillNo;

    public static OfficialSdk getInstance() {
        return Holder.INSTANCE;
    }

    private OfficialSdk() {
    }

    @Override
    public String getPlatformName() {
        return "official";
    }

    @Override
    public int getPlatformType() {
        return 1;
    }

    @Override
    public boolean isSupportAutoLogin() {
        return true;
    }

    @Override
    protected void onInit(final Context context) {
        // Accounts load before the config request, and the platform is registered without waiting
        // for that request to finish.
        AccountManager.getDefault().init(context);
        initConfig(context);
        PlatformManager.getInstance().addPlatform(this);
    }

    public void init(Context context, ExtraView extraView, SdkInitCallback callback) {
        // Stored before the inherited init starts.
        mExtraView = extraView;
        init(context, callback);
    }

    public void setExtraView(ExtraView extraView) {
        mExtraView = extraView;
    }

    private void initConfig(Context context) {
        CommonApiRequest.getDefault().initConfig(context, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                // Only a successful config request triggers the update check and init success;
                // failure and error both report init failure with their message.
                AppUpdateManager.getInstance().checkUpdate(context);
                mSdkCallbacks.initSuccess();
            }

            @Override
            public void onFailure(String message) {
                mSdkCallbacks.initFailure(message);
            }

            @Override
            public void onError(String errorMsg) {
                mSdkCallbacks.initFailure(errorMsg);
            }
        });
    }

    @Override
    public boolean isShowFloatWindow() {
        return true;
    }

    @Override
    public boolean isSupportSwitchAccount() {
        return true;
    }

    @Override
    protected void onShare(Context context, ShareInfo shareInfo) {
        ZyShareActivity.startAction(context, shareInfo);
    }

    @Override
    protected void onLogin(Context context) {
        // When AutoLoginHandler.login returns false, the manual login flow starts with the same
        // login callback.
        if (!AutoLoginHandler.getInstance().login(context, mSdkCallbacks.getLoginCallback())) {
            // 自动登录不成功，则进行手动登录
            manuallyLogin(context, mSdkCallbacks.getLoginCallback());
        }
    }

    @Override
    public void manuallyLogin(Context context, final SdkLoginCallback callback) {
        // Replaces the shared login callback with a wrapper that marks this SDK as the login
        // platform before passing success on.
        getSdkCallbacks().setLoginCallback(new SdkLoginSucceedCallback(callback) {
            @Override
            public void onSuccess(Object data) {
                PlatformManager.getInstance().setLoginPlatform(OfficialSdk.getInstance());
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
        // Inside the login activity it switches that activity to its own login view; from any
        // other context it launches the activity.
        if (context instanceof ZyLoginActivity) {
            ((ZyLoginActivity) context).entrySelfLogin();
        } else {
            ZyLoginActivity.startAction(context);
        }
    }

    @Override
    protected void autoLogin(Context context, SdkLoginCallback callback) {
        // Installs the caller's callback first, so the success and failure reports below reach it.
        getSdkCallbacks().setLoginCallback(callback);
        // With no saved account login fails at once with a fixed message; otherwise the stored
        // user name and password are sent to the account login request.
        Account account = AccountManager.getDefault().getLastLoginAccount();
        if (account != null) {
            CommonApiRequest.getDefault().accountLogin(context, account.getUserName(), account.getPassword(),
                    new HttpRequestListenerHelper() {

                        @Override
                        public <T> void onSuccess(RequestResult<T> result) {
                            // Success is reported through loginSuccessAppendBindPhone rather than
                            // a plain login success.
                            OfficialSdk.getInstance().getSdkCallbacks().loginSuccessAppendBindPhone(result);
                        }

                        @Override
                        public void onFailure(String message) {
                            mSdkCallbacks.loginFailure(message);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            mSdkCallbacks.loginFailure(errorMsg);
                        }
                    });
        } else {
            mSdkCallbacks.loginFailure("account == null");
        }
    }

    @Override
    protected void onCertification(Context context, boolean mustCertification) {
        Certification.start(context, mustCertification, mSdkCallbacks.getCertificationCallback());
    }

    @Override
    public void logout(Activity activity) {
        super.logout(activity);
        // 通知服务端退出登录，不关心返回结果
        CommonApiRequest.getDefault().logout(activity, null);
    }

    @Override
    protected void onPay(Context context, SdkPayParams payParams) {
        // Each new payment overwrites the order id that queryOrderStatus will query.
        mCpBillNo = payParams.getCpOrderId();
        PayRequester.getInstance().startPay(context, payParams);
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        // Only logs the role here; FusionSdk sends it to the server before calling this.
        Logger.d(roleInfo.toString());
    }

    /**
     * Pause and resume are overridden as no-ops for the official SDK.
     */
    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    /**
     * Checks the last paid order: a platform status of "0" reports pay success, while any other
     * status, a failure or an error reports pay failure.
     */
    public void queryOrderStatus() {
        CommonApiRequest.getDefault().getOrderStatus(App.getContext(), mCpBillNo, new HttpRequestListenerHelper() {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                OrderStatus info = (OrderStatus) result.getData();
                if (info.getPlatformStatus().equals("0")) {
                    getSdkCallbacks().paySuccess();
                } else {
                    getSdkCallbacks().payFailure(result.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                getSdkCallbacks().payFailure(message);
            }

            @Override
            public void onError(String errorMsg) {
                getSdkCallbacks().payFailure(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Base handling runs first; the result is then handed to PhotoUploader with
        // WebDrawerDialogManager::refresh as its completion action.
        super.onActivityResult(activity, requestCode, resultCode, data);
        // 图片上传完成后刷新网页弹窗
        PhotoUploader.upload(activity, requestCode, data, WebDrawerDialogManager::refresh);
    }

    public ExtraView getExtraView() {
        return mExtraView;
    }

    /**
     * Holder for optional login-screen UI; setOtherLoginFragment returns this so calls can be
     * chained after newBuild.
     */
    public static class ExtraView {
        private ZyBaseFragment mOtherLoginFragment;

        public static ExtraView newBuild() {
            return new ExtraView();
        }

        public ExtraView setOtherLoginFragment(ZyBaseFragment fragment) {
            mOtherLoginFragment = fragment;
            return this;
        }

        public ZyBaseFragment getOtherLoginFragment() {
            return mOtherLoginFragment;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static class Holder {
        private static final OfficialSdk INSTANCE = new OfficialSdk();
    }
}
