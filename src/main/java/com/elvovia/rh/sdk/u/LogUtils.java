/*
 * Sends all SDK log output under one tag, and static switches decide which lines print.
 * WriterLogUp drives the test channel.
 */
package com.elvovia.rh.sdk.u;

import android.util.Log;

/**
 * The SDK's log. d and i print only with DEBUG_MODES, errors always; setTestString prints with
 * TestLog.TESTLOGPRINT, level 4 as an error.
 */
public class LogUtils {
    private static final String TAG = "ElvoViaSDK";
    /**
     * Public, static and read on every call, so changing it takes effect at once.
     */
    public static boolean DEBUG_MODES = false;
    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void setTestString(int level, String msg) {
        if (TestLog.TESTLOGPRINT) {
            // Example: level 4 prints at ERROR and level 3 from WriterLogUp at INFO, both under
            // the tag with Test appended.
            Log.println(level == 4 ? Log.ERROR : Log.INFO, TAG + "Test", msg);
        }
    }
}
