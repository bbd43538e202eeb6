/*
 * Drives the demo activity through DemoHost under Robolectric to check the account flow end to
 * end. Each test starts a fresh host, taps controls by name and reads the labels and dialog the
 * demo shows. The SDK singleton gives access to the login bean and, by reflection, to the live
 * config. The last test changes that config in place to make the token check fail, which is why
 * configs() returns the very Properties object the SDK reads.
 */
package com.elvovia.demo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.v.ElvoViaVCSysVerify;

import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Login with the token check, switch account, logout and exit. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private DemoHost host;

    @Before
    public void start() throws Exception {
        host = DemoHost.start();
    }

    /** The config as the SDK read it; each test's application reads it anew. */
    static Properties configs() {
        // getField reads the private configs field of ElvoViaVCParams and returns the object the
        // SDK queries, so setProperty on it changes later lookups.
        return ReflectionHelpers.getField(ElvoViaVSDK.getInstance().getCHSYSParams(), "configs");
    }

    private void assertLabelsEmpty() {
        // With no user shown, each label holds only its prefix.
        assertEquals("顺晨用户id：", host.label(R.id.tv_userid));
        assertEquals("顺晨用户名称：", host.label(R.id.tv_username));
        assertEquals("顺晨token：", host.label(R.id.tv_token));
    }

    @Test
    public void loginShowsWhatTheServerIssued() {
        host.tap("but_login");
        // Compared against the SDK's own bean rather than fixed values, so the test holds for
        // whatever user the server issues.
        ElvoViaLoginBean bean = ElvoViaVSDK.getInstance().getLoginBean();
        assertTrue(bean.isSuc());
        assertFalse(bean.getSuid().isEmpty());
        // The id label shows the suid, not the numeric userID.
        assertEquals("顺晨用户id：" + bean.getSuid(), host.label(R.id.tv_userid));
        assertEquals("顺晨用户名称：" + bean.getUsername(), host.label(R.id.tv_username));
        assertEquals("顺晨token：" + bean.getToken(), host.label(R.id.tv_token));
    }

    @Test
    public void switchAccountResetsTheLabels() {
        host.tap("but_login");
        // Logging in first means the reset is seen against filled labels.
        host.tap("but_switch");
        assertLabelsEmpty();
    }

    @Test
    public void logoutResetsTheLabels() {
        host.tap("but_login");
        host.tap("but_logout");
        assertLabelsEmpty();
    }

    @Test
    public void backAsksToQuitAndCancelKeepsTheGame() {
        host.tap("back");
        assertNotNull(host.dialog());
        assertTrue(host.screen().contains("退出游戏"));
        host.tap("取消");
        assertNull(host.dialog());
        // Cancelling closes the dialog without finishing the activity.
        assertFalse(host.demo.isFinishing());
    }

    @Test
    public void refusedOrMissingAnswerFailsTheLogin() {
        // The server knows no user without user_id: a state other than 1.
        assertFalse(ElvoViaVCSysVerify.auth("{\"channel_token\":\"t\"}").isSuc());

        // A key the server does not share makes a sign it refuses; the labels stay as they were.
        configs().setProperty("scsys_appkey_data", "not-the-app-key");
        // The login goes through the UI, so the refused check also reaches the labels.
        host.tap("but_login");
        assertFalse(ElvoViaVSDK.getInstance().getLoginBean().isSuc());
        assertEquals("顺晨用户ID：", host.label(R.id.tv_userid));

        // No server answering at all.
        configs().setProperty("URL_CONNECTION", "http://127.0.0.1:9/");
        // With nothing answering at the server URL, auth still returns a bean whose isSuc is
        // false, rather than throwing.
        assertFalse(ElvoViaVCSysVerify.auth("{\"user_id\":\"1\"}").isSuc());
    }
}
