package com.lordario.sdk.framework.listener;

/**
 * Result of the anti-addiction query. Failure carries an int code and a message.
 */
public interface IAntiAddictionListener {

    /**
     * 防沉迷查询成功
     */
    void onSuccess();

    /**
     * 防沉迷查询失败
     *
     * @param code 错误码
     * @param msg  错误Msg
     */
    void onFailed(int code, String msg);

}
