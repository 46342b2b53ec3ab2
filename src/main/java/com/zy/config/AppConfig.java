/*
 * Holds SDK-wide state in static fields that fill in stages: sdkInitParams stores the app
 * credentials and channel agent, initConfig copies the server init response and marks init done,
 * loginConfig records the logged-in user, payConfig stores the pay URL, and logout flips the login
 * flags. Getters return these fields directly with no locking, so anything read before its stage
 * has run is null, empty or a default. Some answers mix stored flags with other sources: manifest
 * meta-data, the channel BuildConfig class, or FusionSdk.
 */
package com.zy.config;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zy.common.App;
import com.zy.log.Logger;
import com.zy.model.InitParams;
import com.zy.model.response.InitInfo;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.PayConfig;
import com.zy.permission.utils.VersionUtil;
import com.zy.sdk.FusionSdk;
import com.zy.utils.BuildConfigReader;
import com.zy.utils.MetaUtil;
import com.zy.utils.SdkParamUtil;

/**
 * SDK 配置
 *
 */
public class AppConfig {

    /**
     * Fixed values shared across the SDK; ASSET_CHANNEL_FILE_NAME is read by
     * AssetParameterHandler, and CLASSNAME_CHANNEL_BUILD_CONFIG is read both by setOverseas and by
     * the BuildConfig handler in ChannelParameterClient.
     */
    public interface Constance {
        /**
         * 调用超时时间(单位毫秒)
         */
        long CALL_TIMEOUT = 10 * 1000;
        /**
         * 游戏时长上传间隔
         */
        int PLAY_TIMER_UPLOAD_INTERVAL = 600;

        /**
         * 游戏时长缓存文件名称
         */
        String PLAY_TIMER_FILENAME = "play_timer";
        /**
         * 渠道标记
         */
        String DEFAULT_AGENT = "csaz";
        /**
         * SDK 版本号
         */
        String SDK_VERSION = "2.2";
        /**
         * 默认渠道版本号
         */
        String DEFAULT_VERSION = "1.1";

        /**
         * 子类实现application运行地方
         */
        String REF_APPLICATION_METADATA_NAME = "zysdk_application";
        /**
         * 渠道SDK类名的meta-data名称
         */
        String CHANNEL_SDK_METADATA_NAME = "zysdk_channel_sdk";

        /**
         * 渠道参数存放的文件名称
         */
        String ASSET_CHANNEL_FILE_NAME = "zyyx" + ".properties";

        /**
         * LogTag
         */
        String LOG_TAG = "ZYSDK";

        /**
         * 渠道BuildConfig
         */
        String CLASSNAME_CHANNEL_BUILD_CONFIG = "com.zy.channel.BuildConfig";

    }


    /**
     * Starts false; set to true by initConfig and can also be written through
     * initSuccess(boolean).
     */
    private static boolean initSuccess;

    /**
     * 渠道客服QQ
     */
    private static String customerServiceQq;
    /**
     * 渠道客服电话
     */
    private static String customerServicePhone;

    /**
     * 令牌
     */
    private static String token = "";

    /**
     * 会话ID
     */
    private static String sessionId = "";
    /**
     * 抽屉忘记密码URL
     */
    private static String drawerForgetPwUrl;
    /**
     * 用户uid
     */
    private static String uid;

    /**
     * 平台渠道账户ID
     */
    public static class Channel {
        /**
         * Written by loginConfig and left unchanged by logout.
         */
        public static String accountId;
    }

    /**
     * 用户名
     */
    private static String userName;

    /**
     * 支付
     */
    private static String platformPayUrl;
    /**
     * 悬浮窗基础地址
     */
    private static String floatUrl;
    /**
     * 个人中心接口URL
     */
    private static String userInfoUrl;


    /**
     * appId and appKey are set only by sdkInitParams and stay null until it runs.
     */
    private static String appId;
    private static String appKey;
    /**
     * Stays at its previous value, null at first, if SdkParamUtil.getAgent throws, because that
     * exception is only logged.
     */
    private static String agent;
    private static boolean switchAccountAutoLogin;
    /**
     * Decided by setOverseas, where a Boolean from the channel BuildConfig wins over the init
     * parameter.
     */
    private static boolean isOverseas;


    /**
     * Defaults to true until initConfig maps the server's isNotAutoLogin flag onto it.
     */
    private static boolean allowAutoLogin = true;
    /**
     * 是否绑定手机号码
     */
    private static boolean phoneBinding;


    /**
     * loginConfig sets these two flags to (switching false, loginSuccess true), and logout sets
     * them the other way round.
     */
    private static boolean switching;
    private static boolean loginSuccess;

    /**
     * Both default to true and are overwritten by initConfig; isShowFloatLogoNew reads them.
     */
    private static boolean showFloatCsNew = true;
    private static boolean showFloatGiftBagNew = true;


    /**
     * 是否正在支付
     */
    public static boolean paying;


    /**
     * Changed only through setShowFloatLogoNew; initConfig does not touch it.
     */
    private static boolean showFloatLogoNew = true;

    private static boolean showFloatWindow;

    /**
     * SDK初始化信息配置
     */
    public static void sdkInitParams(Context context, InitParams params) {
        // setOverseas may replace params.isOverseas with the value from the channel BuildConfig.
        appId = params.appId;
        appKey = params.appKey;
        switchAccountAutoLogin = params.isSwitchAccountAutoLogin;
        setOverseas(params.isOverseas);

        try {
            agent = SdkParamUtil.getAgent(context);
        } catch (Exception e) {
            Logger.e(e);
        }

    }

    /**
     * SDK初始化信息配置
     */
    public static void sdkInitParams(Context context, String appId, String appKey) {
        // Only appId and appKey are filled, so the overseas and switch-account flags keep the
        // defaults of InitParams.
        InitParams params = new InitParams();
        params.appId = appId;
        params.appKey = appKey;
        sdkInitParams(context, params);
    }


    /**
     * SDK配置
     */
    public static void initConfig(InitInfo info) {
        // info must not be null; unlike loginConfig, this method has no guard.
        customerServiceQq = info.getQq();
        customerServicePhone = info.getPhone();
        AppConfig.token = info.getToken();
        AppConfig.sessionId = info.getSession();
        drawerForgetPwUrl = info.getDrawerForgetPwdUrl();
        showFloatWindow = info.isShowFloatWindow();
        // Only the exact string "1" turns the flag on; "0", null or " 1" all turn it off.
        showFloatCsNew = "1".equals(info.getFloatGsNew());
        showFloatGiftBagNew = "1".equals(info.getFloatGiftBagNew());
        // The flag is inverted: isNotAutoLogin 0 gives allowAutoLogin true, and any other value
        // gives false.
        allowAutoLogin = info.getIsNotAutoLogin() == 0;
        // Marked last, after every field from the response has been copied.
        initSuccess = true;

    }


    /**
     * 登录配置
     */
    public static void loginConfig(LoginInfo info) {
        // A null response leaves all login state as it was, including the switching flag.
        if (info == null) {
            return;
        }

        uid = info.getUid();
        userName = info.getUserName();
        floatUrl = info.getFloatUrl();
        userInfoUrl = info.getUserInfoUrl();
        Channel.accountId = info.getAccountId();
        // Setting switching back to false ends the account switch that logout started.
        loginSuccess = true;
        switching = false;
    }


    /**
     * 支付配置
     */
    public static void payConfig(PayConfig payConfig) {
        // payConfig must not be null; there is no guard.
        platformPayUrl = payConfig.getPlatformPayUrl();
    }

    /**
     * 登出
     */
    public static void logout() {
        // Only the flags change; uid, userName, the URLs and Channel.accountId keep their last
        // values.
        loginSuccess = false;
        switching = true;
    }

    public static boolean isShowFloatLogoNew() {
        // For example, logo flag true with cs "0" and gift bag "1" gives true, while both "0"
        // gives false whatever the logo flag is.
        return showFloatLogoNew && (showFloatCsNew || showFloatGiftBagNew);
    }

    public static void setShowFloatLogoNew(boolean showFloatLogoNew) {
        AppConfig.showFloatLogoNew = showFloatLogoNew;
    }

    public static void setPhoneBinding(boolean phoneBinding) {
        AppConfig.phoneBinding = phoneBinding;
    }

    /**
     * SDK是否开启DEBUG模式
     * 从manifest meta-data中读取,值为true时开启,默认为false
     */
    public static boolean isDebug() {
        String value = MetaUtil.getApplicationValue(App.getContext(), "zysdk_debug_mode");
        // The value is lowercased before comparing, so "TRUE" also enables debug; a missing or
        // empty value gives false.
        return !TextUtils.isEmpty(value) && "true".equals(value.toLowerCase());
    }

    /**
     * 获取APPID
     */
    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * 渠道标记
     */
    public static String getAgent() {
        return agent;
    }

    public static boolean isSwitchAccountAutoLogin() {
        return switchAccountAutoLogin;
    }

    /**
     * 获取清单Application中子项目setApplicationClassName的需要执行的class
     */
    public static String[] getRefApplicationsClassName(Context context) {
        String metaValue = MetaUtil.getApplicationValue(context, Constance.REF_APPLICATION_METADATA_NAME);
        // For example "a.A,b.B" gives ["a.A", "b.B"] and "a.A" gives ["a.A"]. Parts are not
        // trimmed, so "a.A, b.B" keeps a leading space. A missing value gives a one-element array
        // holding that null or empty value, never an empty array.
        if (!TextUtils.isEmpty(metaValue) && metaValue.contains(",")) {
            return metaValue.split(",");
        } else {
            return new String[]{metaValue};
        }
    }

    /**
     * 获取渠道SDK
     */
    public static String getChannelSdkClassName() {
        return MetaUtil.getApplicationValue(App.getContext(), Constance.CHANNEL_SDK_METADATA_NAME);
    }

    private static void setOverseas(boolean overseas) {
        Object overseasSdk = BuildConfigReader.read(Constance.CLASSNAME_CHANNEL_BUILD_CONFIG, "OVERSEAS_SDK");
        // Only a Boolean field counts; null or any other type falls back to the flag passed in at
        // init.
        if (overseasSdk instanceof Boolean) {
            isOverseas = (Boolean) overseasSdk;
        } else {
            isOverseas = overseas;
        }
    }

    public static boolean isOverseas() {
        return isOverseas;
    }

    public static String[] getRequestPermissions() {
        // Both the device and the app's target SDK must be at least Android 10 (API 29) for this
        // to return null, so callers must handle a null array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && VersionUtil.getTargetSdkVersion(App.getContext()) >= Build.VERSION_CODES.Q) {
            return null;
        }
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean isShowFloatWindow() {
        // Both the FusionSdk setting and the server's showFloatWindow from initConfig must be
        // true.
        return FusionSdk.getInstance().isShowFloatWindow() && showFloatWindow;
    }

    public static String getUid() {
        return uid;
    }

    /**
     * Overwrites uid outside loginConfig, without changing loginSuccess.
     */
    public static void setUid(String uid) {
        AppConfig.uid = uid;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getFloatUrl() {
        return floatUrl;
    }

    public static String getUserInfoUrl() {
        return userInfoUrl;
    }

    public static String getDrawerForgetPwUrl() {
        return drawerForgetPwUrl;
    }

    public static String getPlatformPayUrl() {
        return platformPayUrl;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getToken() {
        return token;
    }

    public static String getCustomerServiceQq() {
        return customerServiceQq;
    }

    public static String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public static boolean isAutoLogin() {
        return allowAutoLogin;
    }

    public static boolean isSwitching() {
        return switching;
    }

    /**
     * Lets callers clear or set the init flag apart from initConfig.
     */
    public static void initSuccess(boolean initSuccess) {
        AppConfig.initSuccess = initSuccess;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean isLoginSuccess() {
        return loginSuccess;
    }

    public static boolean isPhoneBinding() {
        return phoneBinding;
    }

}
