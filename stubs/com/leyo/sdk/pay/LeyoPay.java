/*
 * Stand-in for the Leyo pay SDK. Billing is not rebuilt: this plain stand-in creates each order in
 * memory and answers it unpaid. Nothing here can settle an order; only code among the tests replaces
 * the package-private cashier (or the instance) to do so.
 */
package com.leyo.sdk.pay;

import android.app.Activity;

import com.leyo.sdk.pay.callback.LeyoConsumeCallback;
import com.leyo.sdk.pay.callback.LeyoPayCallback;
import com.leyo.sdk.pay.callback.LeyoQueryOrderCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

public class LeyoPay {
    static LeyoPay instance = new LeyoPay();
    /** Settles each new order: the pay type it was paid with (7 wechat, 2 alipay), or 0 while unpaid. */
    IntSupplier cashier = () -> 0;
    private final Map<String, JSONObject> orders = new HashMap<>();
    private JSONObject lastOrder;

    public static LeyoPay getInstance() {
        return instance;
    }

    public void pay(Activity activity, LeyoPayParam param, LeyoPayCallback callback) {
        String serialId = "LY" + System.currentTimeMillis() + "_" + (orders.size() + 1);
        JSONObject order;
        try {
            order = new JSONObject().put("serialId", serialId).put("productId", param.getProductId())
                    .put("productName", param.getProductName()).put("price", param.getProductPrice())
                    .put("payType", cashier.getAsInt()).put("consumed", false);
            order.put("paid", order.getInt("payType") != 0);
        } catch (JSONException e) {
            callback.payFailed(e.getMessage());
            return;
        }
        orders.put(serialId, order);
        lastOrder = order;
        if (order.optBoolean("paid")) {
            callback.paySucceed(param.getProductId(), serialId);
        } else {
            callback.payFailed("order " + serialId + " is not paid");
        }
    }

    /** The pay type of the last order, 0 while it is unpaid or there is none. */
    public int getPayType() {
        return lastOrder == null ? 0 : lastOrder.optInt("payType");
    }

    public void queryOrder(LeyoQueryOrderCallback callback) {
        callback.onResult(lastOrder == null ? "no order" : lastOrder.toString());
    }

    public void consume(String serialId, LeyoConsumeCallback callback) {
        JSONObject order = orders.get(serialId);
        if (order == null) {
            callback.onFailed("no order " + serialId);
        } else if (!order.optBoolean("paid")) {
            callback.onFailed("order " + serialId + " is not paid");
        } else if (order.optBoolean("consumed")) {
            callback.onFailed("order " + serialId + " is already consumed");
        } else {
            try {
                order.put("consumed", true);
            } catch (JSONException e) {
                callback.onFailed(e.getMessage());
                return;
            }
            callback.onSuccess();
        }
    }
}
