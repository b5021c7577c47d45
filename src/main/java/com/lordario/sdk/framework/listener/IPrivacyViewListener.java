/*
 * Privacy view callbacks: one fires on accept, one on reject.
 */
package com.lordario.sdk.framework.listener;

public interface IPrivacyViewListener {
    /**
     * 点击接受按钮
     */
    void onAccept();

    /**
     * 点击拒绝按钮
     */
    void onReject();
}
