/*
 * Stand-in for the Leyo game server's cloud save. The game's server is not rebuilt: this plain
 * stand-in keeps one save in memory.
 */
package com.leyo.sdk.core.gameData;

import android.content.Context;

import com.leyo.sdk.core.gameData.bean.LeyoRequestDataBean;
import com.leyo.sdk.core.gameData.bean.LeyoUploadDataBean;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataDeleteCallback;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataRequestCallback;
import com.leyo.sdk.core.gameData.callback.LeyoGameServerDataUploadCallback;

public class LeyoGameServerData {
    private static final LeyoGameServerData instance = new LeyoGameServerData();
    private String gameData;
    private long lastTime;
    private int version;

    public static LeyoGameServerData getInstance() {
        return instance;
    }

    public void uploadGameData(Context context, String data, LeyoGameServerDataUploadCallback callback) {
        if (data == null) {
            callback.onFailed("game data is null");
            return;
        }
        gameData = data;
        lastTime = System.currentTimeMillis();
        version++;
        callback.onSuccess(new LeyoUploadDataBean(lastTime, System.currentTimeMillis()));
    }

    public void requestGameData(Context context, LeyoGameServerDataRequestCallback callback) {
        if (gameData == null) {
            callback.onFailed("no game data saved");
            return;
        }
        callback.onSuccess(new LeyoRequestDataBean(gameData, lastTime, String.valueOf(version), System.currentTimeMillis()));
    }

    public void deleteGameData(Context context, LeyoGameServerDataDeleteCallback callback) {
        if (gameData == null) {
            callback.onFailed("no game data saved");
            return;
        }
        gameData = null;
        callback.onSuccess();
    }
}
