/*
 * A plain holder implementing Platform, whose name and type come only from its setters. It reports
 * no auto-login support, and its login hook neither uses the context nor invokes the callback.
 */
package com.zy.model.platform;

import android.content.Context;

import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.platform.Platform;

public class DataPlatform implements Platform {
    private String platformName;

    private int platformType;


    public DataPlatform() {
    }

    /**
     * Returns 0, and getPlatformName returns null, until the matching setter has been called.
     */
    @Override
    public int getPlatformType() {
        return platformType;
    }
    @Override
    public String getPlatformName() {
        return platformName;
    }
    public void setPlatformType(int type) {
        platformType = type;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }



    @Override
    public boolean isSupportAutoLogin() {
        return false;
    }

    @Override
    public void onPlatformLogin(Context context,SdkLoginCallback loginCallback) {

    }


}
