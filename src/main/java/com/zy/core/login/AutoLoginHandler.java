/*
 * Singleton that decides how a login starts for the current login platform. login() returns false
 * when there is no platform, so the caller can handle it. When auto login is configured, the
 * platform supports it and no account switch is under way, showLoading shows an AutoLoginDialog
 * with the account name for DIALOG_TIMING milliseconds. Finishing the countdown logs in through
 * the platform, and cancelling it falls back to manual login. In every other case, manual login
 * goes through OfficialSdk.
 */
package com.zy.core.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zy.account.AccountManager;
import com.zy.config.AppConfig;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.login.SdkLoginSucceedCallback;
import com.zy.model.account.Account;
import com.zy.platform.Platform;
import com.zy.platform.PlatformManager;
import com.zy.sdk.OfficialSdk;
import com.zy.widget.AutoLoginDialog;

/**
 * 自动登录处理器
 *
 */
public class AutoLoginHandler {

    /**
     * 账号自动登录延时时间默认为3000毫秒
     */
    public static final int DIALOG_TIMING = 3000;

    private static class Holder {
        private static final AutoLoginHandler INSTANCE = new AutoLoginHandler();
    }

    public static AutoLoginHandler getInstance() {
        return Holder.INSTANCE;
    }

    private AutoLoginHandler() {

    }

    /**
     * Returns true whenever a platform exists, whichever path is taken; false means nothing was
     * shown.
     */
    public boolean login(Context context, SdkLoginCallback callback) {
        Platform platform = PlatformManager.getInstance().getLoginPlatform();
        if (platform != null) {
            if (AppConfig.isAutoLogin() && platform.isSupportAutoLogin() && !AppConfig.isSwitching()) {
                showLoading(context, platform, callback);
            } else {
                showLogin(context, callback);
            }
            return true;
        }
        return false;
    }

    private void showLoading(final Context context, final Platform platform, final SdkLoginCallback callback) {
        // If there is no name to show, for example no previous account, the countdown is skipped
        // and manual login opens instead.
        final String account = getAccount(platform);
        if (TextUtils.isEmpty(account)) {
            showLogin(context, callback);
            return;
        }
        // 显示登录对话框
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper builds and shows the dialog on the UI thread even when
        // login() is called from another thread.
        handler.post(() -> new AutoLoginDialog.Builder(context).setAccount(account).setTiming(DIALOG_TIMING)
                .setListener(new AutoLoginDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        platform.onPlatformLogin(context, new SdkLoginSucceedCallback(callback) {
                            @Override
                            public void onSuccess(Object object) {
                                // The caller's callback may be null, so success is forwarded only
                                // when one was given.
                                if (callback != null) {
                                    callback.onSuccess(object);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        showLogin(context, callback);
                    }
                }).show());
    }

    final void showLogin(final Context context, final SdkLoginCallback callback) {
        OfficialSdk.getInstance().manuallyLogin(context, callback);
    }

    /**
     * Platform type 1 shows the last logged-in account's user name; any other type shows the
     * platform's name.
     */
    private String getAccount(Platform platform) {
        if (platform.getPlatformType() == 1) {
            Account account = AccountManager.getDefault().getLastLoginAccount();
            return account == null ? null : account.getUserName();
        }
        return platform.getPlatformName();
    }

}
