// Stand-in for Samsung's IAP purchase (the registries here do not serve that library): made from a
// JSON string, which dump() gives back.
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PurchaseVo {
    private final String mItemId;
    private final String mPurchaseId;
    private String mPassThroughParam;

    public PurchaseVo(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // Only these three keys are read, unlike Samsung's PurchaseVo, which also reads the item's
        // name, price and currency.
        mItemId = json.optString("mItemId");
        mPurchaseId = json.optString("mPurchaseId");
        mPassThroughParam = json.optString("mPassThroughParam");
    }

    public String getItemId() { return mItemId; }

    public String getPurchaseId() { return mPurchaseId; }

    public String getPassThroughParam() { return mPassThroughParam; }

    public void setPassThroughParam(String passThroughParam) { mPassThroughParam = passThroughParam; }

    public String dump() {
        Map<String, String> values = new HashMap<>();
        values.put("mItemId", mItemId);
        values.put("mPurchaseId", mPurchaseId);
        values.put("mPassThroughParam", mPassThroughParam);
        return new JSONObject(values).toString();
    }
}
