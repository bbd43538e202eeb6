/*
 * Robolectric tests of what the app reports once logged in. They cover role creation as an Api
 * game event and a LEVELFLOW_LOG request to SdkServer, the online-time report on entering the game
 * and each minute after until exit, and the ElvoViaVCSubmitExtra checks of the server's answers.
 * They also cover the ad call, reading asset configs and SCTrustHttp posts. Each test starts the
 * app, taps but_login and drops the toasts so far. SdkServer.reports(path) lists the requests
 * received on a path, newest last, which last picks.
 */
package com.elvovia.demo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.f.ElvoViaObSDKHelper;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.p.ElvoViaVAD;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;
import com.elvovia.rh.sdk.v.ElvoViaVCSubmitExtra;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import sdkserver.SdkServer;

/** Role and online-time reports, the ad, the config helpers. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * The path that receives online-time reports, as onlineTimeIsReportedEachMinuteInTheGame
     * shows.
     */
    private static final String ONLINE = "/" + ElvoViaUrlConstants.REPORT_UP_LEVEL;
    private DemoHost host;

    @Before
    public void start() throws Exception {
        host = DemoHost.start();
        host.tap("but_login");
        // Drops the login toasts so the ad test's newToasts returns only the ad's toasts.
        host.newToasts();
    }

    private static <T> T last(List<T> list) {
        // An empty list gives get(-1), which throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    private void aMinuteLater() {
        // Moving the clock 60 s runs the minute timer once; settle lets the resulting report reach
        // SdkServer.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        DemoHost.settle();
    }

    @Test
    public void createRoleReachesTheChannelAndTheServer() {
        host.tap("but_createRole");
        GameEventInfo event = last(Api.getInstance().getGameEvents());
        assertEquals(GameEventType.ROLE_CREATE_SUCCESS, event.getEventType());
        // Role id "22", level 100 and server "1" are what the demo's create-role button sends.
        assertEquals("22", event.getRoleId());
        assertEquals(100, event.getRoleLevel());
        assertEquals("1", event.getServerId());
        Map<String, String> report = last(SdkServer.reports("/" + ElvoViaUrlConstants.LEVELFLOW_LOG));
        // Role creation reaches the server with dataType "2", under the uid of the logged-in user.
        assertEquals("2", report.get("dataType"));
        assertEquals(String.valueOf(ElvoViaVSDK.getInstance().getLoginBean().getUserID()), report.get("uid"));
    }

    @Test
    public void onlineTimeIsReportedEachMinuteInTheGame() {
        // Counts are taken relative to before, so requests already on this path do not upset the
        // test.
        int before = SdkServer.reports(ONLINE).size();
        host.tap("but_enterGame");
        // Entering the game sends one report at once, the minute timer adds one with time "60",
        // and after exit the timer sends no more.
        assertEquals(before + 1, SdkServer.reports(ONLINE).size());
        aMinuteLater();
        assertEquals(before + 2, SdkServer.reports(ONLINE).size());
        assertEquals("60", last(SdkServer.reports(ONLINE)).get("time"));
        host.tap("but_exitGame");
        aMinuteLater();
        assertEquals(before + 2, SdkServer.reports(ONLINE).size());
    }

    @Test
    public void submitExtraSucceedsOnlyOnTheServersYes() throws Exception {
        ElvoViaUserExtraBean bean = extraBean(4);
        String server = ElvoViaVSDK.getInstance().getServerURL();
        // The level-flow path answers in the form getSubmitExtraY takes as yes. The
        // report-up-level path answers in the form getSubmitExtraByState takes as yes, and each
        // method says no to the other path's answer.
        assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraY(4, bean));
        assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraY(bean, server + ElvoViaUrlConstants.LEVELFLOW_LOG));
        assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraY(bean, server + ElvoViaUrlConstants.REPORT_UP_LEVEL));
        assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraByState(bean, server + ElvoViaUrlConstants.REPORT_UP_LEVEL));
        assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraByState(bean, server + ElvoViaUrlConstants.LEVELFLOW_LOG));
        // new_friend returns JSON text whose state is 1.
        assertEquals(1, new JSONObject(ElvoViaVCSysVerify.new_friend("isFriend", "1")).getInt("state"));
    }

    private static ElvoViaUserExtraBean extraBean(int dataType) {
        ElvoViaUserExtraBean bean = new ElvoViaUserExtraBean();
        bean.setDataType(dataType);
        return bean;
    }

    @Test
    public void adShowsWhatTheGameAsked() {
        host.tap("but_AD");
        String suid = ElvoViaVSDK.getInstance().getLoginBean().getSuid();
        // The toast joins the three ShowAD arguments, here 1111, the logged-in suid and "1".
        assertEquals(Arrays.asList("广告 1111 " + suid + " 1"), host.newToasts());

        // Without the ad plugin, each empty argument gets its toast.
        ReflectionHelpers.setField(ElvoViaVAD.getInstance(), "adPlugin", null);
        // With adPlugin null, each empty argument gets its own toast, in argument order, and the
        // non-empty "1" gets none.
        ElvoViaVAD.getInstance().ShowAD("", "", "1");
        assertEquals(Arrays.asList("cpOrderID不能为空", "uid不能为空"), host.newToasts());
    }

    @Test
    public void configHelpersReadAssetFiles() throws Exception {
        String name = "developer_configs_elvovia.properties";
        ElvoViaObSDKHelper helper = new ElvoViaObSDKHelper();
        // The two-argument init parses the named asset into a map; the one-argument form must give
        // an equal map.
        Map<String, String> config = helper.init(host.demo, name);
        assertEquals("mumu", config.get("scsys_channel_data"));
        assertEquals(config, helper.init(name));
        assertTrue(PhoneInfoUtil.getFromAssets(name).startsWith("# The one SDK config file"));
        // A missing asset gives "" rather than an exception.
        assertEquals("", PhoneInfoUtil.getFromAssets("missing.ini"));
        // Fewer than two entries (here none: the asset is not there) give "".
        assertEquals("", helper.getAssetsConfigByID(host.demo));

        String server = ElvoViaVSDK.getInstance().getServerURL();
        Map<String, String> args = Map.of("dataType", "1", "roleName", "a&b=c+d e");
        // The server's parsed roleName equals the original, so SCTrustHttp encodes &, =, + and the
        // space in form values.
        assertEquals("success", SCTrustHttp.post(args, server + ElvoViaUrlConstants.LEVELFLOW_LOG));
        assertEquals("a&b=c+d e", last(SdkServer.reports("/" + ElvoViaUrlConstants.LEVELFLOW_LOG)).get("roleName"));
        // A null argument map still posts and gets "success".
        assertEquals("success", SCTrustHttp.httpPost(server + ElvoViaUrlConstants.LEVELFLOW_LOG, null));
        // An unknown path gives "" instead of throwing.
        assertEquals("", SCTrustHttp.post(args, server + "no/such.html"));
        // getState is true only for a numeric state of 0. A string "1" and null both give false,
        // and null does not throw.
        assertTrue(SCTrustHttp.getState("{\"state\":0}"));
        assertFalse(SCTrustHttp.getState("{\"state\":\"1\"}"));
        assertFalse(SCTrustHttp.getState(null));
    }
}
