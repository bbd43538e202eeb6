/*
 * Carries the result of a login token check to the game's onTruthResult and to
 * ElvoViaPayOrderTask, which sends its userID with each order.
 */
package com.elvovia.rh.sdk.b;

/**
 * The server's answer to the token check. Only a bean built from the server's data is isSuc; the
 * empty one stands for a failed check.
 */
public class ElvoViaLoginBean {
    /**
     * Set only by the full constructor, so a bean from the no-argument constructor reports isSuc
     * false, userID 0 and null strings.
     */
    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUserName;
    private String token;
    private String extension;
    private String suid;
    /**
     * isBindCard and statusIDC have setters but no getters here, and they stay 0 until set.
     */
    private int isBindCard;
    private int statusIDC;

    public ElvoViaLoginBean() {
    }

    public ElvoViaLoginBean(int userID, String sdkUserID, String username, String sdkUserName,
                            String token, String extension, String suid) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUserName = sdkUserName;
        this.token = token;
        this.extension = extension;
        this.suid = suid;
        this.suc = true;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getSuid() {
        return suid;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }

    public void setStatusIDC(int statusIDC) {
        this.statusIDC = statusIDC;
    }
}
