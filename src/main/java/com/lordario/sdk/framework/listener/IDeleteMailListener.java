/*
 * Deletion result: success passes p_nMailId, failure passes a message.
 */
package com.lordario.sdk.framework.listener;

public interface IDeleteMailListener {
    void onSuccess(int p_nMailId);
    void onFailed(String msg);
}
