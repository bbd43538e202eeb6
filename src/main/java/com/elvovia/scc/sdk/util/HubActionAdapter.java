/*
 * Gives every HubAction callback shown here an empty body, so a listener overrides only what it
 * handles. Anything else HubAction declares, such as onIsShowingSdkUi, stays abstract for
 * subclasses.
 */
package com.elvovia.scc.sdk.util;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public abstract class HubActionAdapter implements HubAction {


    @Override
    public void onInit(int code, String msg) {

    }

    @Override
    public void onSplash() {

    }

    @Override
    public void onLogin(int code, String msg, UserInfo userInfo) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onPay(int code, String msg, PayInfo payInfo) {

    }

    @Override
    public void onQuit(boolean isExit) {

    }
}
