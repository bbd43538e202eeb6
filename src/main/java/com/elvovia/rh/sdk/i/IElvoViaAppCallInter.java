/*
 * Lists the application lifecycle hooks that ElvoViaVSDK passes one to one to the channel's
 * listener, only when that listener could be created.
 */
package com.elvovia.rh.sdk.i;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's application listener, named in the config and loaded by ElvoViaVSDK.
 */
public interface IElvoViaAppCallInter {
    void onAppAttachBaseContext(Context base);
    void onAppCreate();
    void onAppLowMemory();
    void onAppTrimMemory(int level);
    void onAppTerminate();
    void onAppConfigurationChanged(Configuration newConfig);
}
