/*
 * Stand-in for the Leyo SDK's redeem code switch callback.
 */
package com.leyo.sdk.core.redeemCode.callback;

public interface LeyoRedeemCodeSwitchCallback {
    void onResult(int result);
}
