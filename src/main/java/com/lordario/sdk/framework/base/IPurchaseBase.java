package com.lordario.sdk.framework.base;

/**
 * Payment operations a channel implements. Every method returns void, so no result comes back to
 * the caller directly.
 */
public interface IPurchaseBase {

    /**
     * 支付接口
     * @param productId  支付接口返回给开发者的商品ID
     * @param productName 商品名称
     * @param price 商品价格(分)
     */
    void pay(String productId, String productName, String price);

    /**
     * 查询最后一笔订单接口
     */
    void queryOrder();


    /**
     * 补单
     * @param serialId 订单号
     * @param productId  支付接口返回给开发者的商品ID
     */
    void replenishOrder(String serialId, String productId);
}
