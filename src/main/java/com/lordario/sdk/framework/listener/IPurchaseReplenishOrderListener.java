/*
 * Replenish result: success passes product and order ids, failure adds a message.
 */
package com.lordario.sdk.framework.listener;

public interface IPurchaseReplenishOrderListener {
    void onSuccess(String productId, String orderId);

    void onFailed(String productId, String orderId, String msg);
}
