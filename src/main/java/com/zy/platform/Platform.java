package com.zy.platform;

import android.content.Context;

import com.zy.listener.sdk.login.SdkLoginCallback;

/**
 * A login platform: the official SDK, a channel SDK, or one read back from the cache.
 */
public interface Platform {

    int getPlatformType();

    String getPlatformName();

    boolean isSupportAutoLogin();

    void onPlatformLogin(Context context, SdkLoginCallback callback);
}
