package com.lordario.sdk.framework.listener;

/**
 * Result of using a redeem code. Success carries the reward as a JSON string.
 */
public interface IUseRedeemCodeListener {
    /**
     * 使用兑换码成功
     * @param p_sReward 奖励json
     */
    void onSuccess(String p_sReward);

    /**
     * 使用兑换码失败
     * @param msg 失败的msg信息
     */
    void onFailed(String msg);
}
