package com.lordario.sdk.framework.listener;

/**
 * Payment outcome. All three callbacks carry the product id; success adds the order id.
 */
public interface IPurchasePayListener {
    /**
     * 支付成功
     * @param productId 渠道侧后台配置的商品Id
     * @param orderId 订单号
     */
    void onSuccess(String productId, String orderId);

    /**
     * 支付失败
     * @param productId 渠道侧后台配置的商品Id
     * @param msg 错误信息
     */
    void onFailed(String productId, String msg);

    /**
     * 玩家点击退出按钮不进行支付
     * @param productId 渠道侧后台配置的商品Id
     */
    void onCancel(String productId);
}
