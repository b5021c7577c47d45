/*
 * Stand-in for the Leyo pay SDK's consume callback.
 */
package com.leyo.sdk.pay.callback;

public interface LeyoConsumeCallback {
    void onSuccess();

    void onFailed(String errMsg);
}
