/*
 * Stand-in for the channel SDK (sign-in and billing), which is not to be had here: the listener
 * that Api calls back.
 */
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int code, String msg);
    void onSplash();
    void onLogin(int code, String msg, UserInfo userInfo);
    void onLogout();
    void onPay(int code, String msg, PayInfo payInfo);
    void onQuit(boolean isExit);
    void onIsShowingSdkUi(boolean isShowing);
}
