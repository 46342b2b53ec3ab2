/*
 * Describes the player's character as plain strings for reporting, with sceneId telling which
 * moment triggered the report; the three SCENE_ constants are the values sceneId is documented to
 * take. All fields start empty rather than null, and nothing here checks that sceneId matches one
 * of the constants.
 */
package com.zy.model;

/**
 *
 * 记录玩家角色信息
 */

public class RoleInfo {
    /**
     * 记录角色信息场景 进入游戏
     */
    public final static String SCENE_ENTER_SERVER = "enterServer";

    /**
     * 记录角色信息场景 角色升级
     */
    public final static String SCENE_LEVEL_UP = "levelUp";

    /**
     * 记录角色信息场景 创建角色
     */
    public final static String SCENE_CREATE_ROLE = "createRole";

    /**
     * 进入游戏 进入游戏, enterServer
        角色升级 角色升级, levelUp
        创建角色 创建角色，createRole
     */
    public String sceneId = "";

    /**
     * 角色ID
     */
    public String roleId = "";

    /**
     * 角色名
     */
    public String roleName = "";

    /**
     * 角色等级
     */
    public String roleLevel = "";

    /**
     * 当前游戏区服ID
     */
    public String zoneId = "";

    /**
     * 当前游戏区服名称
     */
    public String zoneName = "";

    /**
     * 角色所拥有的游戏币数量
     */
    public String balance = "";

    /**
     * VIP等级
     */
    public String vipLevel = "";

    /**
     * 帮派/公会名称
     */
    public String partyName = "";

    /**
     * 角色创建时间
     */
    public String roleCreateTime = "";

    /**
     * 角色等级变化时间
     */
    public String roleLevelMTime = "";


    @Override
    public String toString() {
        // Prints every field in declaration order, each quoted, e.g. RoleInfo{sceneId='levelUp',
        // roleId='', ...}. Unlike Account.toString, nothing is masked.
        return "RoleInfo{" +
                "sceneId='" + sceneId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", balance='" + balance + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", partyName='" + partyName + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleLevelMTime='" + roleLevelMTime + '\'' +
                '}';
    }


}
