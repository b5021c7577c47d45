/*
 * Stand-in for the Leyo SDK's login callback.
 */
package com.leyo.sdk.core.login.callback;

import com.leyo.sdk.core.login.bean.LeyoLoginResult;

public interface LeyoLoginCallback {
    void onLoginSuccess(LeyoLoginResult result);

    void onLoginFailed(String errorMsg);
}
