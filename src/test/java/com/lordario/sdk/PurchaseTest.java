/*
 * Checks the channel's purchase flow end to end: pay, the purchase report logged under
 * GameReportHelper.TAG, queryOrder's JSON for the last order, and replenishOrder consuming each
 * paid order only once. Each test starts with no orders and fresh recording listeners. The
 * assertions rely on received() returning only the calls made since its previous call.
 */
package com.lordario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.game.GameReportHelper;
import com.leyo.sdk.pay.TestPay;
import com.lordario.sdk.framework.base.IPurchaseBase;
import com.lordario.sdk.framework.listener.IPurchasePayListener;
import com.lordario.sdk.framework.listener.IPurchaseQueryOrderListener;
import com.lordario.sdk.framework.listener.IPurchaseReplenishOrderListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class PurchaseTest extends SdkTestBase {
    @Before
    public void newPayStandIn() {
        // Resets pay state so that serial ids and the last order come only from this test.
        TestPay.reset();
        manager.setPurchasePayListener(record(IPurchasePayListener.class));
        manager.setPurchaseQueryOrderListener(record(IPurchaseQueryOrderListener.class));
        manager.setPurchaseReplenishOrderListener(record(IPurchaseReplenishOrderListener.class));
    }

    private IPurchaseBase purchase() {
        return manager.getPurchase();
    }

    private static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(GameReportHelper.TAG);
        // Reads the newest line, so each assertion checks the report of the pay just made.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void payIsUnpaidAndReportedAsFailed() {
        // No cashier was set, so the order stays unpaid and pay reports onFailed with the new LY
        // serial.
        purchase().pay("gem60", "60 gems", "600");

        List<String> got = received();
        assertTrue(got.get(0).matches("onFailed gem60 order LY\\S+ is not paid"));
        assertEquals("purchase gift, name: 60 gems, id: gem60, num: 1, channel: , currency: ¥, success: false, amount: 6",
                lastReport());
    }

    @Test
    public void paidOrderIsReportedAndReplenishedOnce() {
        TestPay.payWith(7);
        purchase().pay("gem60", "60 gems", "650");
        // The words are onSuccess, the product id and the serial; paid[2] is the serial
        // replenished below.
        String[] paid = received().get(0).split(" ");
        assertEquals(Arrays.asList("onSuccess", "gem60"), Arrays.asList(paid).subList(0, 2));
        assertTrue(lastReport().endsWith("channel: wechat, currency: ¥, success: true, amount: 6"));

        // The first replenish consumes the paid order and the second is refused, so a paid order
        // is granted only once.
        purchase().replenishOrder(paid[2], "gem60");
        purchase().replenishOrder(paid[2], "gem60");
        assertEquals(Arrays.asList("onSuccess gem60 " + paid[2],
                "onFailed gem60 " + paid[2] + " order " + paid[2] + " is already consumed"), received());
    }

    @Test
    public void replenishFailsForUnknownAndUnpaidOrders() throws Exception {
        purchase().pay("gem60", "60 gems", "600");
        purchase().queryOrder();
        // Index 0 holds pay's onFailed and index 1 the query result, whose JSON carries the unpaid
        // order's serial.
        String serialId = new JSONObject(received().get(1).substring("onResult ".length())).getString("serialId");

        purchase().replenishOrder(serialId, "gem60");
        purchase().replenishOrder("LY0", "gem60");
        assertEquals(Arrays.asList("onFailed gem60 " + serialId + " order " + serialId + " is not paid",
                "onFailed gem60 LY0 no order LY0"), received());
    }

    @Test
    public void queryOrderGivesTheLastOrder() throws Exception {
        // With no order yet the query reports "no order". After a paid order it returns that
        // order, with pay type 2 and paid true.
        purchase().queryOrder();
        assertEquals(Arrays.asList("onResult no order"), received());

        TestPay.payWith(2);
        purchase().pay("gem60", "60 gems", "600");
        purchase().queryOrder();
        JSONObject order = new JSONObject(received().get(1).substring("onResult ".length()));
        assertEquals("gem60 60 gems 600 2 true", order.getString("productId") + " " + order.getString("productName")
                + " " + order.getString("price") + " " + order.getInt("payType") + " " + order.getBoolean("paid"));
    }
}
