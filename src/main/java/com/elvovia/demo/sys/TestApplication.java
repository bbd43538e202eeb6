/*
 * Forwards application-level events, from context attachment to memory trims, to the ElvoViaVSDK
 * singleton, passing the Application itself where the SDK call takes it.
 */
package com.elvovia.demo.sys;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

/**
 * Hands each application lifecycle event to ElvoViaVSDK, always after the framework's super call.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("test","demo TestApplication突突突 onCreate");
        ElvoViaVSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so this is the first application event the SDK
        // receives, and it gets both the Application and the base context.
        ElvoViaVSDK.getInstance().onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElvoViaVSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ElvoViaVSDK.getInstance().onAppLowMemory();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ElvoViaVSDK.getInstance().onAppTerminate();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The framework's trim level is passed through unchanged.
        ElvoViaVSDK.getInstance().onAppTrimMemory(level);
    }




}
