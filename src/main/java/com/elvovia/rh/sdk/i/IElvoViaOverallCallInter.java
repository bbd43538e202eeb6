/*
 * Lists every event the SDK can send the game. ElvoViaVSDK calls some of these without a null
 * check, so an implementation must be set before the user plugin reports a login.
 */
package com.elvovia.rh.sdk.i;

import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;

/**
 * The game's callback for every SDK result, set with ElvoViaVSDK.setOverallCall.
 */
public interface IElvoViaOverallCallInter {
    void onAffirmQuit();
    void onCancelQuit();
    void onKeyDowns(int keyCode, KeyEvent event);
    void onCallResult(int code, String message);
    void onLoginCallResult(String loginResult);
    void onLogout();
    void onTruthResult(ElvoViaLoginBean bean);
    void onPayResult(ElvoViaChPayBean bean);
    void onSwitchoverAccount();
    void onSwitchoverAccount(String suid);
}
