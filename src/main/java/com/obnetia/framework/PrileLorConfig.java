/*
 * Holds process-wide static state: game parameters read from PlatformConfig when the class first
 * loads, and the current user's ids and token. The static initialisers reach PlatformConfig, whose
 * single instance reads its file through JyslSDK's activity. This class must therefore first be
 * touched after JyslSDK.init; otherwise these fields keep their defaults for the life of the
 * process.
 */
package com.obnetia.framework;

import com.obnetia.framework.bean.DcRoleParam;
import com.obnetia.framework.util.PlatformConfig;

/**
 * 聚合框架的全局状态：平台配置里的游戏参数，以及 DcHttpUtil.authLogin 写入的登录用户。
 */
public class PrileLorConfig {

    public static String JYSL_GAMEID = PlatformConfig.getInstance().getData("JYSL_GAMEID", "");
    public static String JYSL_PARTNERID = PlatformConfig.getInstance().getData("JYSL_PARTNERID", "");
    /**
     * Read from the key AK_CHANNEL_ID, not JYSL_CHANNEL_ID, and defaults to "0" when that key is
     * missing.
     */
    public static String JYSL_CHANNEL_ID = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "0");
    /**
     * DcHttp passes this as the first argument of DcHttpUtil.jsonParam on every request.
     */
    public static String JYSL_SEXISTUSER = "0";
    public static String JYSL_PLUG_APPID_SHANYAN = PlatformConfig.getInstance().getData("JYSL_PLUG_APPID_SHANYAN", "");
    public static String JYSL_PLUG_APPKEY_SHANYAN = PlatformConfig.getInstance().getData("JYSL_PLUG_APPKEY_SHANYAN", "");
    /** 1 闪验页显示 logo，2 不显示；由 SdkInit 的 sdk_help 决定 */
    public static int is_Logo;

    public static String sUid;
    public static String sAccount;
    public static String sNewUid;
    public static String sToken;
    public static String sUserName = "";
    /** 游戏进入服务器时的角色，createRole 上报它 */
    public static DcRoleParam onEnterRoleInfo;

    private static class Holder {
        private static final PrileLorConfig INSTANCE = new PrileLorConfig();
    }

    public static PrileLorConfig getInstance() {
        return Holder.INSTANCE;
    }

    private boolean isInit;
    private boolean isLogin;

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
