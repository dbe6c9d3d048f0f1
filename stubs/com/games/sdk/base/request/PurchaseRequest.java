// Stand-in for the games SDK's report to its purchase server, which is not rebuilt and not
// reachable here. It keeps each report for tests to read and answers fail, unless a test's own
// call set resultCode, the server's result code, which it then answers through success as a String.
package com.games.sdk.base.request;

import com.android.a.a.a;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseRequest {
    private static final PurchaseRequest instance = new PurchaseRequest();
    public static Integer resultCode = null;
    public static final List<List<Object>> reports = new ArrayList<>();

    public static PurchaseRequest getInstance() {
        return instance;
    }

    public void reportGooglePurchase(Purchase purchase, String payload, String spliter, int retryCount, a callback) {
        report(callback, purchase.getOrderId(), payload, spliter, retryCount);
    }

    public void reportSamsungPurchase(String passThroughParam, String info, String spliter, a callback) {
        report(callback, passThroughParam, info, spliter);
    }

    private void report(a callback, Object... report) {
        reports.add(Arrays.asList(report));
        if (resultCode == null) {
            callback.fail("-1", "no purchase server here");
        } else {
            callback.success(String.valueOf(resultCode), null, null);
        }
    }
}
