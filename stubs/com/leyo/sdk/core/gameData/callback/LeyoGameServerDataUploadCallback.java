/*
 * Stand-in for the Leyo game server's upload callback.
 */
package com.leyo.sdk.core.gameData.callback;

import com.leyo.sdk.core.gameData.bean.LeyoUploadDataBean;

public interface LeyoGameServerDataUploadCallback {
    void onSuccess(LeyoUploadDataBean result);

    void onFailed(String errorMsg);
}
