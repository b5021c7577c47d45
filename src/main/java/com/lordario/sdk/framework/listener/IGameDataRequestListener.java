package com.lordario.sdk.framework.listener;

/**
 * Result of fetching the cloud save: data, last upload time, version and current time.
 */
public interface IGameDataRequestListener {

    void onSuccess(String data, long lastUploadTime, String version, long curTime);

    void onFailed(String msg);
}
