/*
 * Game data deletion result: success takes no arguments, failure gives a message.
 */
package com.lordario.sdk.framework.listener;

public interface IGameDataDeleteListener {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailed(String msg);
}
