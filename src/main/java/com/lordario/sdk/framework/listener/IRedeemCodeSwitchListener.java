package com.lordario.sdk.framework.listener;

/**
 * State of the redeem code switch, delivered as an int.
 */
public interface IRedeemCodeSwitchListener {
    /**
     * 兑换码开关结果
     * @param result 开关状态
     */
    void onResult(int result);
}
