/*
 * Connects the framework's purchase interface to the LeyoPay SDK through one shared instance. pay
 * builds a payment request from the product fields and starts it on the current activity's UI
 * thread. On success or failure it reports a purchase event to GameReportHelper before passing on
 * the result; cancellation reports no event. queryOrder and replenishOrder wrap LeyoPay's order
 * query and consume calls. Each outcome goes to the matching SdkManager listener, only when one is
 * registered, and is delivered through an activity's runOnUiThread.
 */
package com.lordario.sdk.channel.dbs_domestic;

import android.app.Activity;

import com.bytedance.applog.game.GameReportHelper;
import com.lordario.sdk.framework.SdkManager;
import com.lordario.sdk.framework.base.IPurchaseBase;
import com.lordario.sdk.framework.utils.ActivityUtils;
import com.lordario.sdk.framework.utils.LogUtils;
import com.leyo.sdk.pay.LeyoPay;
import com.leyo.sdk.pay.LeyoPayParam;
import com.leyo.sdk.pay.callback.LeyoConsumeCallback;
import com.leyo.sdk.pay.callback.LeyoPayCallback;
import com.leyo.sdk.pay.callback.LeyoQueryOrderCallback;

/**
 * 支付实现类
 */
public class Purchase implements IPurchaseBase {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private static volatile Purchase instance;

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private Purchase() {
    }

    public static Purchase getInstance() {
        if (instance == null) {
            synchronized (Purchase.class) {
                // The second check stops two threads that both saw null outside the lock from each
                // creating an instance.
                if (instance == null) {
                    instance = new Purchase();
                }
            }
        }

        return instance;
    }

    @Override
    public void pay(String productId, String productName, String price) {
        // Captured once and reused both to start the payment and to deliver its result.
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();
        LeyoPayParam payParam = new LeyoPayParam.Builder()
                .setProducutId(productId)
                .setProductName(productName)
                .setProductPrice(price)
                .build();
        LogUtils.log("sdk start pay, productId: " + productId + ", productName: " + productName
                + ", price: " + price);
        // LeyoPay.pay is started on this activity's UI thread.
        activity.runOnUiThread(() -> LeyoPay.getInstance().pay(activity, payParam, new LeyoPayCallback() {
            @Override
            public void paySucceed(String productId, String orderId) {
                // Here productId is the callback's own parameter, which shadows pay's argument, so
                // the listener receives the id LeyoPay returns.
                LogUtils.log("sdk paySucceed, productId: " + productId + ", orderId: " + orderId);
                // Integer division of the price string, e.g. "1999" gives 19 and "50" gives 0. A
                // non-numeric price throws NumberFormatException before any listener is called.
                int realPrice = Integer.parseInt(price) / 100;
                // Reports one "gift" item in "¥" as a successful purchase, with the payment type
                // taken from getPurchaseType.
                GameReportHelper.onEventPurchase("gift", productName, productId, 1,
                        getPurchaseType(), "¥", true, realPrice);
                if (SdkManager.getInstance().getPurchasePayListener() != null) {
                    // The listener is fetched again when the posted action runs, not reused from
                    // the null check.
                    activity.runOnUiThread(() -> SdkManager.getInstance().getPurchasePayListener().onSuccess(productId, orderId));
                }
            }

            @Override
            public void payFailed(String errMsg) {
                LogUtils.log("sdk payFailed, errMsg: " + errMsg);
                // In this callback productId refers to pay's own argument.
                int realPrice = Integer.parseInt(price) / 100;
                GameReportHelper.onEventPurchase("gift", productName, productId, 1,
                        getPurchaseType(), "¥", false, realPrice);
                if (SdkManager.getInstance().getPurchasePayListener() != null) {
                    activity.runOnUiThread(() -> SdkManager.getInstance().getPurchasePayListener().onFailed(productId, errMsg));
                }
            }

            @Override
            public void payCancel() {
                // A cancel reports no purchase event, only the listener call.
                LogUtils.log("sdk payCancel");
                if (SdkManager.getInstance().getPurchasePayListener() != null) {
                    activity.runOnUiThread(() -> SdkManager.getInstance().getPurchasePayListener().onCancel(productId));
                }
            }
        }));
    }

    private String getPurchaseType() {
        // Maps LeyoPay's current pay type: 7 gives "wechat", 2 gives "alipay", and any other value
        // gives an empty string.
        int payType = LeyoPay.getInstance().getPayType();
        switch (payType) {
            case 7:
                return "wechat";
            case 2:
                return "alipay";
            default:
                return "";
        }
    }

    @Override
    public void queryOrder() {
        LeyoPay.getInstance().queryOrder(new LeyoQueryOrderCallback() {
            @Override
            public void onResult(String data) {
                // The query result is passed on unchanged as the raw string from LeyoPay.
                LogUtils.log("sdk queryOrder, data: " + data);
                if (SdkManager.getInstance().getPurchaseQueryOrderListener() != null) {
                    // Uses whichever activity is current when the callback fires.
                    ActivityUtils.getInstance().getCurrentActivity().runOnUiThread(() ->
                            SdkManager.getInstance().getPurchaseQueryOrderListener().onResult(data));
                }
            }
        });
    }

    @Override
    public void replenishOrder(String serialId, String productId) {
        LogUtils.log("sdk replenishOrder, serialId: " + serialId + ", productId: " + productId);
        // Only serialId goes to consume; productId is just passed back to the listener.
        LeyoPay.getInstance().consume(serialId, new LeyoConsumeCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log("sdk replenishOrder onSuccess");
                if (SdkManager.getInstance().getPurchaseReplenishOrderListener() != null) {
                    ActivityUtils.getInstance().getCurrentActivity().runOnUiThread(() -> SdkManager.getInstance().getPurchaseReplenishOrderListener().onSuccess(productId, serialId));
                }
            }

            @Override
            public void onFailed(String errMsg) {
                LogUtils.log("sdk replenishOrder onFailed, errMsg: " + errMsg);
                if (SdkManager.getInstance().getPurchaseReplenishOrderListener() != null) {
                    ActivityUtils.getInstance().getCurrentActivity().runOnUiThread(() -> SdkManager.getInstance().getPurchaseReplenishOrderListener().onFailed(productId, serialId, errMsg));
                }
            }
        });
    }
}
