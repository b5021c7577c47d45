package com.lordario.sdk.framework.listener;

/**
 * Result of uploading the cloud save. Success reports the last upload time and the current time
 * as longs.
 */
public interface IGameDataUploadListener {
    /**
     * 成功
     */
    void onSuccess(long uploadTime, long curTime);

    /**
     * 失败
     */
    void onFailed(String msg);
}
