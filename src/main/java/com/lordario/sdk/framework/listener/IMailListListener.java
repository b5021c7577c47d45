/*
 * Mail list result: success passes p_sResult text, failure a message.
 */
package com.lordario.sdk.framework.listener;

public interface IMailListListener {
    void onSuccess(String p_sResult);

    void onFailed(String msg);
}
