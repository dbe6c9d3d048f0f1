// Stand-in for the games SDK's payment interface, which the game implements (the SDK is not rebuilt).
package com.games.sdk;

import java.util.Map;

public interface SdkPaymentInterface {
    void paymentCallback(String statusOfPayment, int count, String productId);

    void getExtendValue(String productId, String price, String currency, SdkCallback callback);

    void decideProductsVisibility(Map<String, Boolean> productDisplayList, SdkCallback callback);
}
