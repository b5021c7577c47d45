/*
 * Stand-in for the Leyo SDK's redeem code callback.
 */
package com.leyo.sdk.core.redeemCode.callback;

public interface LeyoRedeemCodeCallback {
    void onSuccess(String jsonStr);

    void onFailed(String code, String msg);
}
