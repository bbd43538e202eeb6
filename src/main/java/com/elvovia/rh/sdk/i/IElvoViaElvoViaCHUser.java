package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.f.ADNativeCall;

public interface IElvoViaElvoViaCHUser extends IElvoViaPlugin {
    int PLUGIN_TYPE = 1;

    void login();
    void logout();
    void exit();
    boolean showAccountCenter();
    void submitExtraData(ElvoViaUserExtraBean userExtraBean);

    void realNameRegister();
    void switchLogin();
    void onRewardVideo(int code, ADNativeCall plugin);
    void onFullScreenVideo(int code, ADNativeCall plugin);
    void queryAntiAddiction();
    void loginCustom(String loginLuaResult);
    void exitGameOnExit();
    /**
     * Returns the pay params to use; ElvoViaVPay.pay swaps its own params for this result when
     * ElvoViaVSDK.PayExtraParam is set.
     */
    ElvoViaPayParamsBean setExtraParamUrl(ElvoViaPayParamsBean payParams);

}
