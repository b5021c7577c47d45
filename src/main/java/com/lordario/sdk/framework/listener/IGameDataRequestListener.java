package com.lordario.sdk.framework.listener;

/**
 * Result of fetching the cloud save: data, version, checksum and upload time.
 */
public interface IGameDataRequestListener {

    void onSuccess(String data, long version, String checksum, long uploadTime);

    void onFailed(String msg);
}
