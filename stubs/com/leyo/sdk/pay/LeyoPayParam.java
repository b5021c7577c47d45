/*
 * Stand-in for the Leyo pay SDK's pay parameters: only the builder calls that the project makes.
 */
package com.leyo.sdk.pay;

public class LeyoPayParam {
    private String productId;
    private String productName;
    private String productPrice;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public static class Builder {
        private final LeyoPayParam param = new LeyoPayParam();

        public Builder setProducutId(String productId) {
            param.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            param.productName = productName;
            return this;
        }

        public Builder setProductPrice(String productPrice) {
            param.productPrice = productPrice;
            return this;
        }

        public LeyoPayParam build() {
            return param;
        }
    }
}
