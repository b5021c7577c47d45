/*
 * Read-mail result: success passes p_nMailId, failure passes a message.
 */
package com.lordario.sdk.framework.listener;

public interface IReadMailListener {
    void onSuccess(int p_nMailId);
    void onFailed(String msg);
}
