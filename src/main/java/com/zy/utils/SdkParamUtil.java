/*
 * Reads channel parameters by key from ChannelParameterClient and falls back to the AppConfig
 * defaults when a value is null or empty.
 */
package com.zy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zy.config.AppConfig;
import com.zy.config.ChannelParameterClient;

/**
 * 渠道参数: 依次从Asset配置、BuildConfig、meta-data读取, 缺省用默认值
 */
public class SdkParamUtil {

    /**
     * 渠道版本号(pkversion)
     */
    public static String getVersion() {
        String version = ChannelParameterClient.get("version");
        return TextUtils.isEmpty(version) ? AppConfig.Constance.DEFAULT_VERSION : version;
    }

    /**
     * 渠道标记
     */
    public static String getAgent(Context context) {
        // The context argument plays no part in the lookup; the agent comes from the same
        // parameter source as the version.
        String agent = ChannelParameterClient.get("agent");
        return TextUtils.isEmpty(agent) ? AppConfig.Constance.DEFAULT_AGENT : agent;
    }
}
