/*
 * Account entry for the framework. Constructing it runs MumuSDK.initSDK with the framework's
 * channel params. Each supported call runs the base adapter's version before the MumuSDK one,
 * except login, which goes straight to MumuSDK.
 */
package com.elvovia.scc.sdk;

import android.app.Activity;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.f.ElvoViaCHUserAdapter;
import com.elvovia.rh.sdk.u.Arrays;

public class MumuUser extends ElvoViaCHUserAdapter {
    /**
     * The names reported as supported; pay is not among them.
     */
    private String[] supportedMethods = new String[]{"login", "switchLogin", "submitExtraData", "exit", "logout"};

    public MumuUser(Activity activity) {
        // Each new instance means another initSDK call, which registers another listener.
        MumuSDK.getInstance().initSDK(ElvoViaVSDK.getInstance().getCHSYSParams());
    }

    @Override
    public void exit() {
        super.exit();
        MumuSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void login() {
        MumuSDK.getInstance().login();
    }

    @Override
    public void logout() {
        super.logout();
        MumuSDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(ElvoViaUserExtraBean extraDataBean) {
        super.submitExtraData(extraDataBean);
        MumuSDK.getInstance().submitExtraData(extraDataBean);
    }

    @Override
    public void switchLogin() {
        super.switchLogin();
        MumuSDK.getInstance().switchLogin();
    }

}
