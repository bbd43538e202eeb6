/*
 * Implements every method of the channel user interface as a no-op: void methods do nothing, the
 * two boolean queries return false, and setExtraParamUrl returns null instead of the bean it was
 * given. Callers get these defaults unless a subclass overrides a method, so a subclass needs to
 * override only the calls its channel supports.
 */
package com.elvovia.rh.sdk.f;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHUser;

/******************************************************************
 类名:ElvoViaCHUserAdapter
 说明:渠道用户接口的空实现
 ******************************************************************/
public class ElvoViaCHUserAdapter implements IElvoViaElvoViaCHUser {


    @Override
    public boolean isSupportMethod(String method) {
        // Answers false for every name, including null, because the argument is never read.
        return false;
    }

    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void exitGameOnExit() {

    }

    @Override
    public void exit() {

    }

    @Override
    public ElvoViaPayParamsBean setExtraParamUrl(ElvoViaPayParamsBean elvoViaPayParams) {
        return null;
    }

    @Override
    public void loginCustom(String customParams) {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void submitExtraData(ElvoViaUserExtraBean extraBean) {

    }

    @Override
    public void onRewardVideo(int requestCode, ADNativeCall adNativeCall) {

    }

    @Override
    public void onFullScreenVideo(int requestCode, ADNativeCall adNativeCall) {

    }
}
