package com.lordario.sdk.framework.listener;

/**
 * Result of uploading the cloud save. Success reports the version and upload time as longs.
 */
public interface IGameDataUploadListener {
    /**
     * 成功
     */
    void onSuccess(long version, long uploadTime);

    /**
     * 失败
     */
    void onFailed(String msg);
}
