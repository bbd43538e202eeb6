/*
 * Holds one role report that the game fills and passes to ElvoViaVUser.submitExtraData. That
 * method keeps the report, gives it to the user plugin and sends it to the server. dataType
 * chooses what the report means, and it also starts or stops the online-time report.
 */
package com.elvovia.rh.sdk.b;

/**
 * Role data that the game reports at each step (dataType 1 select server, 2 create role, 3 enter
 * game, 4 level up, 5 exit).
 */
public class ElvoViaUserExtraBean {
    /**
     * Values 3 and 5 also start and stop the online-time timer in ElvoViaVUser; any other value
     * only sends the report.
     */
    private int dataType;
    private String suid;
    private String username;
    /**
     * serverID and moneyNum are ints and stay 0 when not set, while the string fields stay null.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as a string, unlike serverID, so the level is passed on exactly as the game gives it.
     */
    private String roleLevel;
    private int moneyNum;
    private String roleGameName;
    private String others;
    private String gameName;
    /**
     * mroleCTime and roleLevelMTime have setters but no getters in this class, so nothing here
     * reads them back.
     */
    private String mroleCTime;
    private String roleLevelMTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getRoleGameName() {
        return roleGameName;
    }

    public void setRoleGameName(String roleGameName) {
        this.roleGameName = roleGameName;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMroleCTime(String mroleCTime) {
        this.mroleCTime = mroleCTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }
}
