/*
 * Forwards the host application's attach and create steps to Api, passing the application object
 * that ElvoViaVSDK supplies, and logs each step. The low-memory, trim-memory, terminate and
 * configuration-change callbacks are left empty.
 */
package com.elvovia.scc.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.netease.yofun.external.Api;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaAppCallInter;

public class MumuApplication implements IElvoViaAppCallInter {
    
    @Override
    public void onAppAttachBaseContext(Context base) {
        // Runs before any Api call, since classes kept in secondary dex files can only load once
        // MultiDex is installed.
        MultiDex.install(base);
        // Api receives the host application from ElvoViaVSDK, not the base context passed in
        // here.
        Api.getInstance().applicationAttach(ElvoViaVSDK.getInstance().getApplication());
        Log.e("sccMumu","onAppAttachBaseContext ");
    }
    
    @Override
    public void onAppCreate() {
        Api.getInstance().applicationCreate(ElvoViaVSDK.getInstance().getApplication());
        Log.e("sccMumu","onAppCreate ");
    }
    
    @Override
    public void onAppLowMemory() {
    
    }
    
    @Override
    public void onAppTrimMemory(int level) {
    
    }
    
    @Override
    public void onAppTerminate() {
    
    }
    
    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
    
    }
}
