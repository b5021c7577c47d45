package com.lordario.sdk.framework.listener;

/**
 * Payment outcome. All three callbacks carry the order id, including failure and cancel.
 */
public interface IPurchasePayListener {
    /**
     * 支付成功
     * @param orderId 订单号
     * @param productId 渠道侧后台配置的商品Id
     */
    void onSuccess(String orderId, String productId);

    /**
     * 支付失败
     * @param orderId 订单号
     * @param msg 错误信息
     */
    void onFailed(String orderId, String msg);

    /**
     * 玩家点击退出按钮不进行支付
     * @param orderId 订单号
     */
    void onCancel(String orderId);
}
