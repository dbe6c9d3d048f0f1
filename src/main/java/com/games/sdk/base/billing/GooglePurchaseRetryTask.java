/*
 * Resends locally stored Google Play purchases with status "0" to the server on a timer thread,
 * sending one report per purchase. A stored purchase is removed when the server's reply carries
 * one of three result codes. Purchases with any other result, or whose request fails, stay stored
 * and are sent again on a later run.
 */
package com.games.sdk.base.billing;

import com.android.billingclient.api.Purchase;
import com.games.sdk.base.request.PurchaseRequest;
import com.games.sdk.base.util.LogUtil;

import java.util.List;
import java.util.TimerTask;

public class GooglePurchaseRetryTask extends TimerTask {
    private static final String TAG = GooglePurchaseRetryTask.class.getName();
    /**
     * Passed unchanged with every report; run() never changes it.
     */
    private int retryCount = 1;

    @Override
    public void run() {
        List<Purchase> purchases;
        try {
            // A failure while reading the store ends this run without sending anything.
            purchases = GoogleBillingUtils.getPurchasedListByStatus("0");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (purchases == null || purchases.size() <= 0) {
            LogUtil.log(TAG, "There are currently no outstanding orders.");
            return;
        }
        int size = purchases.size();
        for (int i = 0; i < size; i++) {
            final Purchase purchase = purchases.get(i);
            PurchaseRequest.getInstance().reportGooglePurchase(purchase, purchase.getDeveloperPayload(), "spliter", retryCount, new com.android.a.a.a() {
                @Override
                public void success(Object obj, String paras, String orders) {
                    // The reply arrives as a numeric string; for example, "1000002" parses to
                    // 1000002 and leads to the deletion below.
                    int errorCode = Integer.valueOf((String) obj);
                    // Drop the stored order once the server answers with one of these result codes
                    if (errorCode == 1000000
                            || errorCode == 1000002
                            || errorCode == 1000006) {
                        GoogleBillingUtils.deleteOrder(purchase);
                    }
                }

                @Override
                public void fail(String code, String message) {

                }

                @Override
                public void exception(Exception e) {

                }

                @Override
                public void oAuthFail() {

                }
            });
        }
    }
}
