/*
 * Routes platform login straight into ChannelSdk.login, which stores the callback and then runs
 * onLogin.
 */
package com.zy.sdk.base;

import android.content.Context;

import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.platform.Platform;

public abstract class OtherPlatformSdk extends ChannelSdk implements Platform {
    @Override
    public void onPlatformLogin(Context context, SdkLoginCallback sdkCallback) {
        login(context, sdkCallback);
    }
}
