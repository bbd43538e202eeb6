/*
 * Connects the host app's lifecycle, the channel plugins and the game's callback through one
 * object. The application hooks read the config from assets and create the channel's application
 * listener by reflection. init(Activity) loads the config if those hooks did not run, creates the
 * main-thread handler and loads the user, pay and ad plugins. Plugin results come back through
 * onResult, onLoginResult, onSwitchAccount and onAffirmQuit, which forward to the callback set by
 * setOverallCall. The login token is verified on a worker thread before the game gets
 * onTruthResult, and setGoPay with onResume joins ElvoViaTTPayManage's pending-order check to the
 * game.
 */
package com.elvovia.rh.sdk.aa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.i.IElvoViaAppCallInter;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.p.ElvoViaVAD;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's entry: reads the config, loads the channel's application listener and plugins, and
 * hands every result to the game's IElvoViaOverallCallInter.
 */
public class ElvoViaVSDK {
    /** When set, ElvoViaVPay lets the user plugin replace the pay params first. */
    public static boolean PayExtraParam = false;

    /**
     * Opened by loadParams through AssetManager, so the file must sit at the root of the app's
     * assets.
     */
    private static final String CONFIG_FILE = "developer_configs_elvovia.properties";
    /** A pending order still unpaid after this many checks is given up. */
    private static final int MAX_CHECK_TIMES = 3;

    /**
     * Created on the first getInstance call; all the state below lives on this one object.
     */
    private static ElvoViaVSDK instance = null;

    /**
     * Set only by onApplicationAttachBaseContext; PhoneInfoUtil's asset readers without a Context
     * read through it, so they need that hook to have run.
     */
    private Application application;
    /**
     * Set by init; ElvoViaVUser, the order store and the pending-order check read it back through
     * getActivity.
     */
    private Activity activity;
    /**
     * Created in init; runOnMainThread posts through it from other threads, so such calls must
     * come after init.
     */
    private Handler mainHandler;
    /**
     * Loaded in onApplicationAttachBaseContext, or in init when that hook did not run; getAppID
     * and the other config getters need one of the two first.
     */
    private ElvoViaVCParams params;
    /**
     * Null when the config names no class or the class cannot be made; every application hook then
     * does nothing.
     */
    private IElvoViaAppCallInter appListener;
    /**
     * onResult and onKeyDown skip it while null, but the login, switch-account and quit forwards
     * call it directly, so it must be set before the user plugin reports those.
     */
    private IElvoViaOverallCallInter overallCall;
    /**
     * Starts as the empty bean, so isSuc is false and userID 0 before any login; each token check
     * replaces it.
     */
    private ElvoViaLoginBean loginBean = new ElvoViaLoginBean();

    public static ElvoViaVSDK getInstance() {
        if (instance == null) {
            instance = new ElvoViaVSDK();
        }
        return instance;
    }

    /**
     * A failure to open or parse the file leaves the Properties empty, so callers still get a
     * params object and see null for every key.
     */
    private static ElvoViaVCParams loadParams(Context context) {
        Properties configs = new Properties();
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            configs.load(in);
        } catch (Exception e) {
            LogUtils.getInstance().e("config " + CONFIG_FILE + ": " + e.getMessage());
        }
        return new ElvoViaVCParams(configs);
    }

    /**
     * Must run before the other application hooks, which only forward to the listener created
     * here. A class that is missing, cannot be instantiated or is not an IElvoViaAppCallInter is
     * logged, and the listener stays null.
     */
    public void onApplicationAttachBaseContext(Application app, Context base) {
        application = app;
        params = loadParams(base);
        try {
            // A missing application_listener key makes Class.forName fail on null, and the catch
            // below handles it like any other load failure.
            appListener = (IElvoViaAppCallInter) Class.forName(params.getString("application_listener")).newInstance();
        } catch (Exception e) {
            LogUtils.getInstance().e("application_listener: " + e.getMessage());
        }
        if (appListener != null) appListener.onAppAttachBaseContext(base);
    }

    public void onApplicationCreate(Application app) {
        if (appListener != null) appListener.onAppCreate();
    }

    public void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        if (appListener != null) appListener.onAppConfigurationChanged(newConfig);
    }

    public void onAppLowMemory() {
        if (appListener != null) appListener.onAppLowMemory();
    }

    public void onAppTrimMemory(int level) {
        if (appListener != null) appListener.onAppTrimMemory(level);
    }

    public void onAppTerminate() {
        if (appListener != null) appListener.onAppTerminate();
    }

    /**
     * Loads the user, pay and ad plugins for the game's activity. The user plugin reports init
     * through onResult.
     */
    public void init(Activity activity) {
        this.activity = activity;
        // Covers hosts that never forward onApplicationAttachBaseContext; the plugin managers
        // below read params, so it must be loaded first.
        if (params == null) {
            params = loadParams(activity);
        }
        // Created before the plugins, so a plugin that calls runOnMainThread during its init finds
        // a handler.
        mainHandler = new Handler(Looper.getMainLooper());
        // Each manager loads its plugin class named in the config.
        ElvoViaVUser.getInstance().init();
        ElvoViaVPay.getInstance().init();
        ElvoViaVAD.getInstance().init();
    }

    public void onCreate() {
        LogUtils.getInstance().d("ElvoViaVSDK onCreate, channel " + getCurrChannel());
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public ElvoViaVCParams getCHSYSParams() {
        return params;
    }

    /**
     * The three config getters return null when the key is missing and need params loaded first.
     */
    public String getAppID() {
        return params.getString(ElvoViaConstants.CHSYS_APPID);
    }

    public String getAppKey() {
        return params.getString(ElvoViaConstants.CHSYS_APPKEY);
    }

    public String getCurrChannel() {
        return params.getString(ElvoViaConstants.CHSYS_CHANNEL);
    }

    public String getSDKVersionCode() {
        return ElvoViaConstants.SDK_VERSION;
    }

    /**
     * The SDK server's address, ending in '/': URL_CONNECTION in the config, else the default.
     */
    public String getServerURL() {
        // Only a missing key falls back; an empty value is used as it is, so every URL derived
        // from it would be just the path.
        String url = params.getString("URL_CONNECTION");
        return url == null ? ElvoViaUrlConstants.URL_CONNECTION : url;
    }

    public String getAuthURL() {
        // Example: a server URL ending in '/' gives that URL followed by user/token.do. The
        // trailing slash is what keeps the path joined correctly.
        return getServerURL() + "user/token.do";
    }

    public ElvoViaLoginBean getLoginBean() {
        return loginBean;
    }

    public boolean isPaySupport(String method) {
        return ElvoViaVPay.getInstance().isSupport(method);
    }

    public void setOverallCall(IElvoViaOverallCallInter overallCall) {
        this.overallCall = overallCall;
    }

    /**
     * Joins the pending-order check to the game: a paid order leaves the list; an unpaid one is
     * counted and kept for the next check until MAX_CHECK_TIMES; a failed check keeps it.
     */
    public void setGoPay(final IElvoViaPayStateByGone payState) {
        ElvoViaTTPayManage.getInstance().setOnPayResultListener(new ElvoViaTTPayManage.OnPayResultListener() {
            @Override
            public void PayResultBySuc(ElvoViaPayParamsBean bean) {
                // Removed first, so the paid order is not checked again on the next onResume.
                ElvoViaTTPayManage.getInstance().removeOrder(activity, bean);
                payState.getPayResultBySuc(bean);
            }

            @Override
            public void PayResultByFailed(ElvoViaPayParamsBean bean) {
                // With MAX_CHECK_TIMES 3, a count of 0 goes to 1 and the order is saved, and 1
                // goes to 2 and it is saved. At 2 it goes to 3, and the order is removed and
                // reported as failed. The game therefore hears of a failure only on the third
                // unpaid check.
                bean.setCkTimes(bean.getCkTimes() + 1);
                if (bean.getCkTimes() < MAX_CHECK_TIMES) {
                    // Saving again stores the raised count, so the next check starts from it.
                    ElvoViaTTPayManage.getInstance().saveOrderList(activity, bean);
                } else {
                    ElvoViaTTPayManage.getInstance().removeOrder(activity, bean);
                    payState.getPayResultByFailed(bean);
                }
            }

            @Override
            public void PayResultByexception(ElvoViaPayParamsBean bean) {
                // An error in the check neither counts nor removes the order, so it is checked
                // again on the next onResume; the game only gets an exception carrying the order
                // id.
                payState.getPayResultByErrCatch(new Exception("验证失败 :" + bean.getOrderID()));
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline, keeping the caller's order of steps;
        // elsewhere it is posted, which needs init to have created mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void onResult(int code, String msg) {
        // Logged even without a game callback; the code and message are then dropped.
        LogUtils.getInstance().d("onResult " + code + ": " + msg);
        if (overallCall != null) overallCall.onCallResult(code, msg);
    }

    /**
     * The channel's login: the game hears of it at once, then the token is checked by the server
     * off the main thread and the result handed to the game's onTruthResult on the main thread.
     */
    public void onLoginResult(final String result) {
        // The raw channel result goes to the game before verification, so the game gets it even
        // when the token check fails.
        overallCall.onLoginCallResult(result);
        // The server check runs on its own thread so the main thread is not held up while it
        // waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ElvoViaLoginBean bean = ElvoViaVCSysVerify.auth(result);
                // Written before the post below, so getLoginBean already returns the new bean
                // inside onTruthResult.
                loginBean = bean;
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        overallCall.onTruthResult(bean);
                    }
                });
            }
        }).start();
    }

    public void onSwitchAccount() {
        overallCall.onSwitchoverAccount();
    }

    public void onAffirmQuit() {
        overallCall.onAffirmQuit();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (overallCall != null) overallCall.onKeyDowns(keyCode, event);
        // Always false, so the key is never reported to the caller as consumed.
        return false;
    }

    /** Checks the orders still waiting for payment. */
    public void onResume() {
        // Each resume checks the orders saved by ElvoViaPayOrderTask, using the activity from
        // init; results arrive through the listener set in setGoPay.
        ElvoViaTTPayManage.getInstance().goCheckOrder(activity);
    }

    /**
     * The remaining lifecycle hooks accept the host's forwards but do nothing.
     */
    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
