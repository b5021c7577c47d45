/*
 * Stand-in for the Bytedance AppLog game reporting. No report server is reached: this plain
 * stand-in logs each purchase event it is given.
 */
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {
    public static final String TAG = "applog";

    /**
     * Only logs here, while AppLog's own method reports the purchase event.
     */
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d(TAG, "purchase " + contentType + ", name: " + contentName + ", id: " + contentId + ", num: " + contentNum
                + ", channel: " + paymentChannel + ", currency: " + currency + ", success: " + isSuccess
                + ", amount: " + currencyAmount);
    }
}
