/*
 * Shares LeyoPay's package to swap its instance and set a cashier whose returned pay type settles
 * each new order.
 */
package com.leyo.sdk.pay;

/**
 * Test-only access to the pay stand-in: a new stand-in with no orders, and a cashier that settles
 * each new order with a pay type. Main code has no way to make a payment succeed.
 */
public class TestPay {
    public static void reset() {
        LeyoPay.instance = new LeyoPay();
    }

    public static void payWith(int payType) {
        LeyoPay.getInstance().cashier = () -> payType;
    }
}
