/*
 * Stand-in for the Leyo SDK's mail read, reward and delete callback.
 */
package com.leyo.sdk.core.email.callback;

public interface LeyoEmailManageCallback {
    void onSuccess();

    void onFailed(String errMsg);
}
