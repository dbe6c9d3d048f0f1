/*
 * Resends every stored Samsung purchase with status "0" to the server on a timer thread. Each one
 * the server answers with result code 1000000 is deleted, and any other outcome leaves the row for
 * a later run.
 */
package com.games.sdk.base.billing;

import com.games.sdk.base.request.PurchaseRequest;
import com.games.sdk.base.util.LogUtil;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class SamsungPurchaseRetryTask extends TimerTask {
	private static final String TAG = SamsungPurchaseRetryTask.class.getName();

	@Override
	public void run() {
		final List<PurchaseVo> orderList = new ArrayList<PurchaseVo>();
		try {
			// getPurchasedListByStatus returns a list, which is empty on failure, so addAll never
			// receives null.
			orderList.addAll(SamsungBillingUtils.getPurchasedListByStatus("0"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (orderList.size() <= 0) {
			LogUtil.log(TAG, "There are currently no outstanding orders.");
			return;
		}
		int size = orderList.size();
		for (int i = 0; i < size; i++) {
			final PurchaseVo purchaseVo = orderList.get(i);
			// The item id and purchase id are joined with the separator also passed below; for
			// example, "gem100" and "P1" give "gem100spliterP1".
			String info = purchaseVo.getItemId() + "spliter" + purchaseVo.getPurchaseId();
			PurchaseRequest.getInstance().reportSamsungPurchase(purchaseVo.getPassThroughParam(), info, "spliter", new com.android.a.a.a() {
				@Override
				public void success(Object obj, String paras, String orders) {
					int errorCode = Integer.valueOf((String) obj);
					if (errorCode == 1000000)
					{
						SamsungBillingUtils.deleteOrder(purchaseVo.getPurchaseId());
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
