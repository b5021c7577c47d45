package com.lordario.sdk.framework.base;

/**
 * Payment operations a channel implements. Every method returns void, so no result comes back to
 * the caller directly.
 */
public interface IPurchaseBase {

    /**
     * 支付接口
     * @param productId  支付接口返回给开发者的商品ID
     * @param roleId 开发者调用接口传进来的角色ID
     * @param extraParams 开发者调用接口传进来的其他参数
     */
    void pay(String productId, String roleId, String extraParams);

    /**
     * 查询最后一笔订单接口
     */
    void queryOrder();


    /**
     * 补单
     * @param productId  支付接口返回给开发者的商品ID
     * @param orderId 订单号
     */
    void replenishOrder(String productId, String orderId);
}
