/*
 * Reads Google purchases back out of the local googleorder table and removes them, always through
 * the DatabaseHelper singleton, so DatabaseHelper.init must have run before any call. Each
 * matching row is rebuilt into a Purchase from its stored JSON and signature, and deletion matches
 * on the purchase's parsed order id.
 */
package com.games.sdk.base.billing;

import android.database.Cursor;

import com.android.billingclient.api.Purchase;
import com.games.sdk.base.util.DatabaseHelper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of Google purchases in table "googleorder", looked up by orderid.
 */
public class GoogleBillingUtils {

	/**
	 * Names must match the googleorder columns created in DatabaseHelper.onCreate; status and
	 * createtime are fetched but never read here.
	 */
	private static final String[] orderColumns = new String[]{"orderid", "google_product_info", "signature", "status", "createtime"};

	/**
	 * Throws when a stored purchase cannot be rebuilt from its JSON.
	 */
	public static List<Purchase> getPurchasedListByStatus(String status) throws JSONException {
		List<Purchase> purchaseList = new ArrayList<Purchase>();
		// Rows come back oldest first because DatabaseHelper.query always sorts by createtime; a
		// status no row has gives an empty list.
		Cursor cursor = DatabaseHelper.getInstance().query("googleorder", orderColumns, "status=?", new String[]{status});
		try {
			while (cursor.moveToNext()) {
				String google_product_info = cursor.getString(cursor.getColumnIndex("google_product_info"));
				String signature = cursor.getString(cursor.getColumnIndex("signature"));
				// A row whose JSON does not parse throws out of the loop, and the rows already
				// read are lost with it; the finally still closes the cursor.
				purchaseList.add(new Purchase(google_product_info, signature));
			}
		} finally {
			cursor.close();
		}
		return purchaseList;
	}

	public static int deleteOrder(Purchase purchase) {
		// Returns the rows removed: 1 when the order is stored, 0 when it is not.
		return DatabaseHelper.getInstance().delete("googleorder", "orderid=?", new String[]{purchase.getOrderId()});
	}
}
