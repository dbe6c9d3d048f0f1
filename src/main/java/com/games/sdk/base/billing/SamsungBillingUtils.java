/*
 * Keeps Samsung in-app purchases in the local "samsungorder" table so they can be reported again
 * later. insertOrder stores a purchase's dump with status "0", and the two list queries rebuild
 * PurchaseVo objects from those columns. isPurchaseExist checks for a purchase id, and deleteOrder
 * removes a row by that id. Each read closes its cursor in finally and logs failures to
 * Crashlytics only when Fabric is initialized, returning what it has gathered instead of throwing.
 */
package com.games.sdk.base.billing;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.games.sdk.base.util.DatabaseHelper;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SamsungBillingUtils {
	/**
	 * A java.util.Timer runs all its tasks one after another on a single background thread.
	 */
	public static Timer timer = new Timer();

	/**
	 * These are the columns fetched by both list queries; values are then looked up by column
	 * name, not by position.
	 */
	private static final String[] orderColumns = new String[]{"orderid", "samsung_product_info", "status", "createtime", "ext1", "ext2"};

	public static long insertOrder(PurchaseVo purchaseVo) {
		ContentValues values = new ContentValues();
		values.put("orderid", purchaseVo.getPurchaseId());
		// The whole purchase is kept as its dump() string, which the list queries later pass to
		// the PurchaseVo constructor.
		values.put("samsung_product_info", purchaseVo.dump());
		values.put("createtime", System.nanoTime());
		// New rows start at status "0", the status SamsungPurchaseRetryTask asks for when it
		// resends pending purchases.
		values.put("status", "0");
		// The pass-through parameter is stored apart in ext1 and set back on each rebuilt
		// PurchaseVo when rows are read.
		values.put("ext1", purchaseVo.getPassThroughParam());
		values.put("ext2", "");
		return DatabaseHelper.getInstance().insert("samsungorder", values);
	}

	public static List<PurchaseVo> getPurchasedListByStatus(String status) {
		List<PurchaseVo> purchaseList = new ArrayList<PurchaseVo>();
		Cursor cursor = null;
		try {
			cursor = DatabaseHelper.getInstance().query("samsungorder", orderColumns, "status=?", new String[]{status});
			if (cursor == null) {
				return purchaseList;
			}
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				String samsung_product_info = cursor.getString(cursor.getColumnIndex("samsung_product_info"));
				String ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
				PurchaseVo vo = new PurchaseVo(samsung_product_info);
				vo.setPassThroughParam(ext1);
				purchaseList.add(vo);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			// The rows read so far are still returned; for example, two of three if reading the
			// third row throws.
			Exception ex = new Exception("SamsungBillingUtils.getPurchasedListByStatus()", e);
			if (Fabric.isInitialized()) {
				Crashlytics.logException(ex);
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return purchaseList;
	}

	public static boolean isPurchaseExist(String orderId) {

		boolean isExist = false;
		Cursor cursor = null;
		try {
			cursor = DatabaseHelper.getInstance().query("samsungorder", new String[]{"orderid"}, "orderid=?", new String[]{orderId});

			if (null != cursor) {
				// An id with no row returns false early, and the finally block still closes the
				// cursor.
				if (cursor.getCount() <= 0) {
					return false;
				}

				if (!cursor.moveToFirst()) {
					return false;
				}

				int index = cursor.getColumnIndex("orderid");
				if(index < 0){
					return false;
				}
				String uniqueOrderId = cursor.getString(index);

				if (TextUtils.isEmpty(uniqueOrderId) == false) {
					// The stored id must equal the argument exactly before the purchase counts as
					// present.
					if (uniqueOrderId.equals(orderId)) {
						isExist = true;
					}
				}
			}
		} catch (Exception e) {
			Exception ex = new Exception("SDK上报：SamsungBillingActivity.checkPurchaseIsExist(); 5.2.1", e);
			if (Fabric.isInitialized()) {
				Crashlytics.logException(ex);
			}
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return isExist;
	}

	public static int deleteOrder(String orderId) {
		return DatabaseHelper.getInstance().delete("samsungorder", "orderid=?", new String[]{orderId});
	}

	public static List<PurchaseVo> getPurchaseVoList() {
		List<PurchaseVo> purchaseList = new ArrayList<>();
		Cursor cursor = null;
		try {
			// An empty selection with no arguments reads every row, whatever its status.
			cursor = DatabaseHelper.getInstance().query("samsungorder", orderColumns, "", null);
			if (cursor == null){
				return purchaseList;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String samsung_product_info = cursor.getString(cursor.getColumnIndex("samsung_product_info"));
				String ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
				PurchaseVo vo = new PurchaseVo(samsung_product_info);
				vo.setPassThroughParam(ext1);
				purchaseList.add(vo);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Exception ex = new Exception("SamsungBillingUtils.getPurchaseVoList()", e);
			if (Fabric.isInitialized()) {
				Crashlytics.logException(ex);
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return purchaseList;
	}
}
