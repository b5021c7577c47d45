/*
 * Stand-in for the Leyo pay SDK's last order callback.
 */
package com.leyo.sdk.pay.callback;

public interface LeyoQueryOrderCallback {
    void onResult(String data);
}
