package com.lordario.sdk.framework.listener;

/**
 * Login result. Success yields a token string and a long onlyKey.
 */
public interface IAuthLoginListener {

    /**
     * 成功
     *
     * @param token   token
     * @param onlyKey onlyKey
     */
    void onSuccess(String token, long onlyKey);

    /**
     * 失败
     *
     */
    void onFailed(String msg);
}
