/*
 * Callbacks for the real-name dialog: shown, verify button clicked, success with an int yearAge,
 * or failure with a message.
 */
package com.lordario.sdk.framework.listener;

public interface ICheckRealNameListener {
    /**
     * 实名认证框弹窗回调
     */
    void onRealNameDialogShown();

    /**
     * 实名认证框-立即认证按钮回调
     */
    void onRealNameVerifyButtonClicked();


    /**
     * 实名验证成功
     *
     * @param yearAge 年龄
     */
    void onRealNameVerifySuccess(int yearAge);


    /**
     * 实名验证失败
     */
    void onRealNameVerifyFailed(String msg);
}
