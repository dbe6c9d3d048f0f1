// Stand-in for Google Play Billing's Purchase (the registries here do not serve that library):
// made from the purchase JSON and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() { return parsedJson.optString("orderId"); }

    public String getDeveloperPayload() { return parsedJson.optString("developerPayload"); }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }
}
