/*
 * A mutable holder for the role and server that a page reports, filled one field at a time through
 * setters. No value is checked, and each field stays null until its setter runs.
 */
package com.zentavo.mobile.webui.activity;

/**
 * H5传过来的玩家信息
 */
public class GamePlayerInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
