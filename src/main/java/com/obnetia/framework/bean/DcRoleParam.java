/*
 * Holds one game role as mutable fields: the ids and names of the role and its server, its level,
 * and two time strings in whatever form the game supplies. PrileLorConfig.onEnterRoleInfo keeps
 * one of these. DcHttp's push builder sends every field except the two times and turns the level
 * into a string, so 35 goes out as "35".
 */
package com.obnetia.framework.bean;

/**
 * 游戏上报的角色信息。
 */
public class DcRoleParam {

    private String roleId;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String serverName;
    /**
     * DcHttp does not read this field; its format is whatever the caller sets.
     */
    private String roleCreateTime;
    private String roleLevelTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleLevelTime() {
        return roleLevelTime;
    }

    public void setRoleLevelTime(String roleLevelTime) {
        this.roleLevelTime = roleLevelTime;
    }
}
