package com.lordario.sdk.framework.listener;

/**
 * Result of submitting real-name info. Failure carries an int code and a message.
 */
public interface IRealNameApiListener {
    /**
     * 提交信息成功
     */
    void onSuccess();

    /**
     * 提交信息失败
     *
     * @param code 错误码
     * @param msg  信息
     */
    void onFailed(int code, String msg);

}
