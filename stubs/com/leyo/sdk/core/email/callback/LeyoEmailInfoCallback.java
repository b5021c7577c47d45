/*
 * Stand-in for the Leyo SDK's mail list callback.
 */
package com.leyo.sdk.core.email.callback;

public interface LeyoEmailInfoCallback {
    void onSuccess(String data);

    void onFailed(String code);
}
