package com.lordario.sdk.framework.listener;

/**
 * Init outcome. Success passes an initialize count as an int.
 */
public interface ISdkInitializeListener {

    /**
     * SDK初始化成功
     */
    void onSuccess(int initializeCount);

    /**
     * SDK初始化失败
     * @param msg 错误Msg
     */
    void onFailed(String msg);

}
