/*
 * Robolectric tests of pay and of the later checks of pending orders. Each test starts the app and
 * clears start-up output, then pays by tapping but_pay. It reads the PayInfo that Api received,
 * the pending list kept by ElvoViaTTPayManage and the result lines printed by screen. A check runs
 * when the demo is resumed and again each time the looper's clock moves 3 s. SdkServer.markPaid
 * decides whether a check finds an order paid. Api keeps one instance in a static field, so its
 * paid flag is reset after each test.
 */
package com.elvovia.demo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.data.PayInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import sdkserver.SdkServer;

/** Pay and the check of pending orders. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private DemoHost host;

    @Before
    public void start() throws Exception {
        host = DemoHost.start();
        // Called once to consume start-up toasts and log lines, so later screen calls show only
        // what the test caused.
        host.screen();
    }

    @After
    public void unpaid() {
        Api.getInstance().setPaid(false);
    }

    private List<ElvoViaPayParamsBean> pendingOrders() {
        return ElvoViaTTPayManage.getInstance().getOrderList(host.demo);
    }

    private void resume() {
        // Pausing and resuming runs the demo's onResume again. In these tests that is what starts
        // a check of pending orders, and settle waits for its request to finish.
        host.demoController.pause().resume();
        DemoHost.settle();
    }

    /** Pending orders are checked again 3 s after each check. */
    private void nextPoll() {
        // Moving the clock 3 s runs the check scheduled after the previous one; settle then lets
        // its network work finish.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DemoHost.settle();
    }

    @Test
    public void payGetsAnOrderIdAndTheChannelsAnswer() {
        host.tap("but_pay");
        PayInfo payInfo = Api.getInstance().getLastPayInfo();
        assertEquals(100, payInfo.getActualPrice());
        // The order id Api received is the one held first in the pending list, so an unpaid pay
        // leaves its order queued.
        assertEquals(payInfo.getGameOrderId(), pendingOrders().get(0).getOrderID());
        String screen = host.screen();
        // With paid unset, Api shows the "未支付" toast and answers with code 1. The demo logs that
        // answer as pay fail. The screen text is the assertion message, so a failure shows what
        // was on screen.
        assertTrue(screen, screen.contains("toast: 未支付") && screen.contains("->>>: pay fail"));
        // markPaid gives true for this order id, which shows SdkServer holds the order the app
        // fetched.
        assertTrue(SdkServer.markPaid(payInfo.getGameOrderId()));

        Api.getInstance().setPaid(true);
        // Now Api answers with code 0, which the demo logs as pay success.
        host.tap("but_pay");
        assertTrue(host.screen().contains("->>>: pay success"));

        // Yuan to cents rounds: 2.10 as a float times 100 is just under 210.
        ElvoViaPayParamsBean bean = new ElvoViaPayParamsBean();
        bean.setPrice("2.10");
        // Called directly rather than through a tap, so settle must be run by hand before Api is
        // read.
        ElvoViaVPay.getInstance().pay(bean);
        DemoHost.settle();
        assertEquals(210, Api.getInstance().getLastPayInfo().getActualPrice());
    }

    @Test
    public void withoutPayPluginTheTestDialogDecides() {
        PayInfo before = Api.getInstance().getLastPayInfo();
        // Removing this key and running init again leaves ElvoViaVPay with no pay plugin. The test
        // dialog then decides the result.
        AccountTest.configs().remove("plugin_type_2");
        ElvoViaVPay.getInstance().init();
        host.tap("but_pay");
        // Tapping by text picks the dialog button: "确定支付" logs success and "取消支付" logs failure.
        host.tap("确定支付");
        assertTrue(host.screen().contains("->>>: 支付成功"));
        host.tap("but_pay");
        host.tap("取消支付");
        assertTrue(host.screen().contains("->>>: 支付失败"));
        // A channel's callback without a pay plugin only shows its text.
        ElvoViaVPay.getInstance().onCallback("渠道回调", new ElvoViaPayParamsBean());
        assertEquals(Arrays.asList("渠道回调"), host.newToasts());
        // Nothing in this test reached Api's pay, so the last PayInfo is the same object as
        // before.
        assertSame(before, Api.getInstance().getLastPayInfo());
    }

    @Test
    public void paidOrderIsReportedAndLeavesTheList() {
        host.tap("but_pay");
        // The order is marked paid before the resume, so the check that the resume starts finds it
        // paid.
        SdkServer.markPaid(pendingOrders().get(0).getOrderID());
        resume();
        assertTrue(host.screen().contains("----支付状态----支付成功"));
        assertTrue(pendingOrders().isEmpty());
        // The next poll finds no order and lets pay through again.
        nextPoll();
        // The poll with an empty list clears the static isCheckPayOrdering flag, which refusedPays
        // shows would otherwise block pay.
        assertFalse(ElvoViaTTPayManage.isCheckPayOrdering);
    }

    @Test
    public void unpaidOrderIsGivenUpAfterItsChecks() {
        host.tap("but_pay");
        resume();
        nextPoll();
        // The resume's check and one poll bring the count to 2 with nothing reported yet. The next
        // poll reports failure and drops the order.
        assertEquals(2, pendingOrders().get(0).getCkTimes());
        assertFalse(host.screen().contains("支付状态"));
        nextPoll();
        assertTrue(host.screen().contains("----支付状态----支付失败"));
        assertTrue(pendingOrders().isEmpty());
    }

    @Test
    public void failedCheckKeepsTheOrder() {
        host.tap("but_pay");
        // Pointing URL_CONNECTION where nothing answers makes the check's request fail. Failure is
        // reported, but the order stays queued and the flag is cleared.
        AccountTest.configs().setProperty("URL_CONNECTION", "http://127.0.0.1:9/");
        resume();
        assertTrue(host.screen().contains("----支付状态----支付失败"));
        assertEquals(1, pendingOrders().size());
        assertFalse(ElvoViaTTPayManage.isCheckPayOrdering);
    }

    @Test
    public void refusedPays() {
        PayInfo before = Api.getInstance().getLastPayInfo();
        // pay(null) never reaches Api, so the last PayInfo stays the same object.
        ElvoViaVPay.getInstance().pay(null);
        DemoHost.settle();
        assertSame(before, Api.getInstance().getLastPayInfo());

        // While orders are being checked.
        ElvoViaTTPayManage.isCheckPayOrdering = true;
        host.tap("but_pay");
        // The flag is cleared before the assertion, so a failing assertion cannot leave this
        // static set.
        ElvoViaTTPayManage.isCheckPayOrdering = false;
        assertTrue(host.screen().contains("toast: 请稍候，正常校验订单"));
        assertSame(before, Api.getInstance().getLastPayInfo());

        // No order id from the server: a pay failure and no channel call.
        AccountTest.configs().setProperty("scsys_appkey_data", "not-the-app-key");
        host.tap("but_pay");
        assertTrue(host.screen().contains("->>>: 获取订单号失败"));
        assertSame(before, Api.getInstance().getLastPayInfo());
        assertTrue(pendingOrders().isEmpty());
    }
}
