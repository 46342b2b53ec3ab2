/*
 * Loads key=value pairs once, on the first getInstance call, and answers each lookup with the
 * given default when the key is missing.
 */
package com.obnetia.framework.util;

import com.obnetia.openapi.JyslSDK;

import java.io.InputStream;
import java.util.Properties;

/**
 * 平台配置，读自游戏 assets 里的 jysl_config.properties（key=value）。
 */
public class PlatformConfig {

    private static class Holder {
        private static final PlatformConfig INSTANCE = new PlatformConfig();
    }

    public static PlatformConfig getInstance() {
        return Holder.INSTANCE;
    }

    private final Properties mData = new Properties();

    private PlatformConfig() {
        // Reads through JyslSDK's activity, so first use must follow JyslSDK.init. Any failure,
        // including no activity yet, is logged and leaves the table empty for the rest of the
        // process.
        try (InputStream in = JyslSDK.getInstance().getActivity().getAssets().open("jysl_config.properties")) {
            mData.load(in);
        } catch (Exception e) {
            DcLogUtil.e("读取 jysl_config.properties 失败：" + e);
        }
    }

    public String getData(String key, String defaultValue) {
        return mData.getProperty(key, defaultValue);
    }
}
