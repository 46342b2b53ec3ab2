/*
 * Chooses a login path for platform login: manual when the app is switching accounts or auto-login
 * is not supported, and automatic otherwise. Subclasses supply both paths.
 */
package com.zy.sdk.base;

import android.content.Context;

import com.zy.config.AppConfig;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.platform.Platform;

public abstract class PlatformSdk extends ChannelSdk implements Platform {
    @Override
    public void onPlatformLogin(Context context, SdkLoginCallback sdkCallback) {
        // Switching comes first: even when auto-login is supported, a switch in progress goes to
        // manuallyLogin.
        if(AppConfig.isSwitching() || !isSupportAutoLogin()) {
            manuallyLogin(context, sdkCallback);
        } else {
            autoLogin(context, sdkCallback);
        }
    }
    protected abstract void autoLogin(Context context, SdkLoginCallback sdkCallback);
    protected abstract void manuallyLogin(Context context, SdkLoginCallback sdkCallback);
}
