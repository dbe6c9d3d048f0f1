// Stand-in for the games SDK's store product (the SDK is not rebuilt).
package com.games.sdk.vo;

public class ProductInfo {
    private final String productId, price, mCurrencyCode;
    private final long mAmountMicros;

    public ProductInfo(String productId, String price, String currencyCode, long amountMicros) {
        this.productId = productId;
        this.price = price;
        this.mCurrencyCode = currencyCode;
        this.mAmountMicros = amountMicros;
    }

    public String getProductId() { return productId; }

    public String getPrice() { return price; }

    public String getmCurrencyCode() { return mCurrencyCode; }

    public long getmAmountMicros() { return mAmountMicros; }
}
