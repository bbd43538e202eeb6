/*
 * Robolectric tests of app start-up. The first test checks that the application Robolectric built
 * was handed to ElvoViaVSDK and to Api. The other two go through DemoHost.start, which launches
 * the splash, follows the activity it starts and waits for background work. They then check the
 * orientation the splash applies, the labels and the single start-up toast on the demo screen, and
 * that the plugin factory gives MumuUser and MumuPay for the user and pay types.
 */
package com.elvovia.demo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;
import com.elvovia.scc.sdk.MumuPay;
import com.elvovia.scc.sdk.MumuSplashActivity;
import com.elvovia.scc.sdk.MumuUser;
import com.elvovia.scc.sdk.util.OrientationUtil;
import com.netease.yofun.external.Api;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start, splash and SDK init. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartReachesTheChannelThroughMumuApplication() {
        // The application for this run must be TestApplication; the assertions below compare
        // against this same instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TestApplication);
        // assertSame checks identity, so ElvoViaVSDK must hold this very application object and
        // not another one.
        assertSame(RuntimeEnvironment.getApplication(), ElvoViaVSDK.getInstance().getApplication());
        // Set only when both applicationAttach and applicationCreate got this application.
        assertSame(RuntimeEnvironment.getApplication(), Api.getInstance().getApplication());
    }

    @Test
    public void splashAppliesTheSavedOrientationAndStartsTheGameActivity() throws Exception {
        DemoHost host = DemoHost.start();
        // Nothing has toggled the orientation in this test, so the splash asks for sensor
        // landscape. Because start has already settled, the splash has also finished itself and
        // started the demo activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, host.splash.getRequestedOrientation());
        assertTrue(host.splash.isFinishing());
        assertTrue(host.demo instanceof SCMainDemoActivity);

        // The toggle outlives the demo activity: a splash created afterwards reads it and asks for
        // sensor portrait instead.
        OrientationUtil.toggleOrientation(host.demo);
        // This splash is built directly rather than through DemoHost.start, so the activity it
        // starts is never followed. setup still takes it through create and resume, which is where
        // the orientation is requested.
        MumuSplashActivity next = Robolectric.buildActivity(MumuSplashActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, next.getRequestedOrientation());
    }

    @Test
    public void demoScreenOpensWithTheChannelPluginsInitialised() throws Exception {
        DemoHost host = DemoHost.start();
        // Before login the labels hold only their prefixes, with no user values after them.
        assertEquals("顺晨用户ID：", host.label(R.id.tv_userid));
        assertEquals("顺晨用户名称：", host.label(R.id.tv_username));
        assertEquals("顺晨TOKEN：", host.label(R.id.tv_token));
        // This is the first newToasts call on this host, so it returns every toast shown since
        // launch. Start-up therefore shows exactly this one toast.
        assertEquals(Arrays.asList("初始化成功1"), host.newToasts());
        // initPlugin with the user type must return a MumuUser, and with the pay type a MumuPay.
        assertTrue(ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_USER) instanceof MumuUser);
        assertTrue(ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_PAY) instanceof MumuPay);
    }
}
