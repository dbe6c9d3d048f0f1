// Stand-in for the games SDK's role of the player (the SDK is not rebuilt).
package com.games.sdk;

public class RoleInfo {
    public String serverId, serverName, serverType, roleName, roleId;
    public int level, vipLevel;

    public void setServerId(String serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setServerType(String serverType) { this.serverType = serverType; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public void setLevel(int level) { this.level = level; }

    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
}
