package com.zy.platform;

import com.zy.platform.cache.PlatformCache;
import com.zy.platform.cache.PlatformFileCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered login platforms and the one last logged in with, which survives a restart.
 */
public class PlatformManager {

    private final List<Platform> mPlatforms = new ArrayList<>();
    private final PlatformCache mCache = new PlatformFileCache();
    private Platform mLoginPlatform;

    private static class Holder {
        private static final PlatformManager INSTANCE = new PlatformManager();
    }

    public static PlatformManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addPlatform(Platform platform) {
        mPlatforms.add(platform);
    }

    public void setLoginPlatform(Platform platform) {
        mLoginPlatform = platform;
        mCache.write(platform);
    }

    /**
     * Null until a login happened; after a restart the cached platform, as the registered one of
     * the same name if there is one.
     */
    public Platform getLoginPlatform() {
        if (mLoginPlatform == null) {
            mLoginPlatform = mCache.read();
            if (mLoginPlatform != null) {
                for (Platform platform : mPlatforms) {
                    if (platform.getPlatformName().equals(mLoginPlatform.getPlatformName())) {
                        mLoginPlatform = platform;
                        break;
                    }
                }
            }
        }
        return mLoginPlatform;
    }
}
