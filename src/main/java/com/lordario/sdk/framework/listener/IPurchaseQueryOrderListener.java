/*
 * Order query result is delivered through one callback as a string.
 */
package com.lordario.sdk.framework.listener;

public interface IPurchaseQueryOrderListener {
    void onResult(String result);
}
