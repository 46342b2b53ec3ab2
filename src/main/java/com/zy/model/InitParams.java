package com.zy.model;

/**
 *
 * 初始化 zy sdk 参数实体类
 */

public class InitParams {
    /**
     * 游戏id
     */
    public String appId;
    /**
     * 游戏密钥
     */
    public String appKey;
    /**
     * 是否注销登录之后自动打开登录界面
     */
    public boolean isSwitchAccountAutoLogin;
    /**
     * 是否是海外游戏
     */

    public boolean isOverseas;
}
