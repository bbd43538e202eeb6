/*
 * Stand-in for the channel SDK (sign-in and billing), which is not to be had here: a game event
 * as its builder makes it.
 */
package com.netease.yofun.external;

public class GameEventInfo {
    private final GameEventType eventType;
    private final String roleId;
    private final String roleName;
    private final long roleLevel;
    private final String serverId;
    private final String serverName;

    private GameEventInfo(GameEventInfoBuilder builder) {
        eventType = builder.eventType;
        roleId = builder.roleId;
        roleName = builder.roleName;
        roleLevel = builder.roleLevel;
        serverId = builder.serverId;
        serverName = builder.serverName;
    }

    public GameEventType getEventType() {
        return eventType;
    }

    public String getRoleId() {
        return roleId;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        return eventType + " role " + roleId + " " + roleName + " level " + roleLevel + " server " + serverId + " " + serverName;
    }

    public static class GameEventInfoBuilder {
        private GameEventType eventType;
        private String roleId;
        private String roleName;
        private long roleLevel;
        private String serverId;
        private String serverName;

        public GameEventInfoBuilder eventType(GameEventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public GameEventInfoBuilder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public GameEventInfoBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public GameEventInfoBuilder roleLevel(long roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public GameEventInfoBuilder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public GameEventInfoBuilder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        /** Role type, party, power, VIP level and money are taken and not kept. */
        public GameEventInfoBuilder roleType(String roleType) {
            return this;
        }

        public GameEventInfoBuilder partyName(String partyName) {
            return this;
        }

        public GameEventInfoBuilder powerNum(long powerNum) {
            return this;
        }

        public GameEventInfoBuilder gameVipLevel(int gameVipLevel) {
            return this;
        }

        public GameEventInfoBuilder gameMoney(long gameMoney) {
            return this;
        }

        public GameEventInfo build() {
            return new GameEventInfo(this);
        }
    }
}
