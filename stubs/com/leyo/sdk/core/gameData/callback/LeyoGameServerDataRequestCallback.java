/*
 * Stand-in for the Leyo game server's request callback.
 */
package com.leyo.sdk.core.gameData.callback;

import com.leyo.sdk.core.gameData.bean.LeyoRequestDataBean;

public interface LeyoGameServerDataRequestCallback {
    void onSuccess(LeyoRequestDataBean result);

    void onFailed(String errorMsg);
}
