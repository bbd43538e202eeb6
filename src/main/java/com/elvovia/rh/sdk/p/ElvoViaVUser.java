/*
 * Passes the game's account calls to the user plugin that init loads from the config, and handles
 * the role reports. Each report is kept, passed to the plugin and posted to the server on a new
 * thread. Entering and leaving the game drive a main-thread Handler that chains TimingTask runs
 * for the online-time report. ElvoViaVSDK.init must call init first, or the account calls do
 * nothing.
 */
package com.elvovia.rh.sdk.p;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHUser;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;
import com.elvovia.rh.sdk.v.ElvoViaVCSubmitExtra;
import com.elvovia.rh.sdk.v.TimingTask;

/**
 * The game's account calls, handed on to the user plugin, and the role reports.
 */
public class ElvoViaVUser {
    private static ElvoViaVUser instance = null;
    /**
     * Null when the config names no user plugin; the account calls then do nothing.
     */
    private IElvoViaElvoViaCHUser userPlugin;
    private ElvoViaUserExtraBean userExtraBean;
    /** Runs the next online-time report on message 11; null while the role is not in the game. */
    private Handler timingHandler;

    public static ElvoViaVUser getInstance() {
        if (instance == null) {
            instance = new ElvoViaVUser();
        }
        return instance;
    }

    public void init() {
        // The factory returns Object, so a configured class that is not an IElvoViaElvoViaCHUser
        // fails here with a cast error.
        userPlugin = (IElvoViaElvoViaCHUser) ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_USER);
        LogUtils.getInstance().d("----------userPlugin---------" + userPlugin);
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }

    public void switchLogin() {
        if (userPlugin != null) {
            userPlugin.switchLogin();
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public ElvoViaPayParamsBean setExtraParamUrl(ElvoViaPayParamsBean payParams) {
        // Reached when PayExtraParam is set. It needs a user plugin, since there is no null check
        // here.
        return userPlugin.setExtraParamUrl(payParams);
    }

    /**
     * Keeps the report, hands it to the user plugin and sends it to the server off the main
     * thread. Entering the game (3) starts the online-time report, leaving it (5) stops it.
     */
    public void submitExtraData(final ElvoViaUserExtraBean extraBean) {
        // Stored first, so getUserExtraBean returns the latest report while the send is still in
        // flight.
        userExtraBean = extraBean;
        if (userPlugin != null) {
            userPlugin.submitExtraData(extraBean);
        }
        // The bean is read later on the worker thread, so the game should not change it after
        // submitting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ElvoViaVCSubmitExtra.submitExtraY(extraBean.getDataType(), extraBean);
            }
        }).start();
        // Example: reports 1, 3, 4 and 5 start the timer at 3 and stop it at 5. A second 3
        // restarts it, because startTiming first stops any timer already running.
        if (extraBean.getDataType() == 3) {
            startTiming();
        } else if (extraBean.getDataType() == 5) {
            stopTiming();
        }
    }

    public ElvoViaUserExtraBean getUserExtraBean() {
        return userExtraBean;
    }

    /**
     * Reports type 1 now, then type 2 every 60 s: each TimingTask asks for the next one with
     * message 11 when it is done.
     */
    private void startTiming() {
        // Drops any earlier chain, so two timers never run side by side.
        stopTiming();
        // Needs the activity from ElvoViaVSDK.init. The label is read once and reused by every
        // task in the chain.
        final String appName = ElvoViaVSDK.getInstance().getActivity().getApplicationInfo()
                .loadLabel(ElvoViaVSDK.getInstance().getActivity().getPackageManager()).toString();
        timingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A task still running when the timer was stopped answers to a handler that is
                // no longer the current one.
                if (msg.what == 11 && this == timingHandler) {
                    new TimingTask(this, "2", appName).execute();
                }
            }
        };
        // The task gets the handler so it can send message 11 back to it when done.
        new TimingTask(timingHandler, "1", appName).execute();
    }

    private void stopTiming() {
        if (timingHandler != null) {
            // This only drops queued messages; clearing the field is what makes handleMessage
            // ignore a late message from a task still running.
            timingHandler.removeMessages(11);
            timingHandler = null;
        }
    }
}
