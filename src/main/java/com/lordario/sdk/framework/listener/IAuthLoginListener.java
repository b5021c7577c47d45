package com.lordario.sdk.framework.listener;

/**
 * Login result. Success yields the user id and the current time as a long.
 */
public interface IAuthLoginListener {

    /**
     * 成功
     *
     * @param userId  userId
     * @param curTime curTime
     */
    void onSuccess(String userId, long curTime);

    /**
     * 失败
     *
     */
    void onFailed(String msg);
}
