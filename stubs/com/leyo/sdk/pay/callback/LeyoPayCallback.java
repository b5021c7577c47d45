/*
 * Stand-in for the Leyo pay SDK's pay callback.
 */
package com.leyo.sdk.pay.callback;

public interface LeyoPayCallback {
    void paySucceed(String productId, String orderId);

    void payFailed(String errMsg);

    void payCancel();
}
