/*
 * Stand-in for the Leyo game server's delete callback.
 */
package com.leyo.sdk.core.gameData.callback;

public interface LeyoGameServerDataDeleteCallback {
    void onSuccess();

    void onFailed(String errorMsg);
}
