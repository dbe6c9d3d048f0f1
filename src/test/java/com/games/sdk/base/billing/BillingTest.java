/*
 * Tests the local order tables and the Samsung and Google purchase retry tasks under Robolectric.
 * setUp gives each test a database and empties PurchaseRequest's report list and result code, so
 * every report fails until a test sets a code. Orders are written straight into the tables, each
 * task is run synchronously through run(), and the asserts read back which reports were sent and
 * which rows are left.
 */
package com.games.sdk.base.billing;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.android.billingclient.api.Purchase;
import com.games.sdk.base.request.PurchaseRequest;
import com.games.sdk.base.util.DatabaseHelper;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store and the retry tasks, with the SDK's payment flow's part (Context, orders) done here. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Before
    public void setUp() {
        // Without this call DatabaseHelper.getInstance would return null inside the utilities and
        // the tasks.
        DatabaseHelper.init(RuntimeEnvironment.getApplication());
        PurchaseRequest.reports.clear();
        // With a null code every report gets a fail answer, so no order is removed until a test
        // sets a code.
        PurchaseRequest.resultCode = null;
    }

    private static void insertSamsungOrder() throws Exception {
        // The purchase id p9 is what isPurchaseExist and deleteOrder look up later; the
        // pass-through value is set after parsing and is stored by insertOrder.
        PurchaseVo vo = new PurchaseVo("{\"mItemId\":\"gem1\",\"mPurchaseId\":\"p9\"}");
        vo.setPassThroughParam("pass");
        SamsungBillingUtils.insertOrder(vo);
    }

    private static void insertGoogleOrder() throws Exception {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"developerPayload\":\"payload\"}", "sig");
        ContentValues values = new ContentValues();
        values.put("orderid", purchase.getOrderId());
        values.put("google_product_info", purchase.getOriginalJson());
        values.put("signature", purchase.getSignature());
        // Status 0 is the one getPurchasedListByStatus("0") and the retry task pick up.
        values.put("status", "0");
        // nanoTime keeps later inserts sorting after earlier ones, since every query orders by
        // createtime.
        values.put("createtime", System.nanoTime());
        DatabaseHelper.getInstance().insert("googleorder", values);
    }

    @Test
    public void samsungStoreKeepsFindsListsAndDeletesOrders() throws Exception {
        insertSamsungOrder();
        ContentValues reported = new ContentValues();
        reported.put("orderid", "p10");
        // A second row with status 1 and no createtime: the status-0 lookup must skip it, while
        // getPurchaseVoList must count it, which gives the 2 below.
        reported.put("samsung_product_info", "{\"mItemId\":\"gem2\",\"mPurchaseId\":\"p10\"}");
        reported.put("status", "1");
        DatabaseHelper.getInstance().insert("samsungorder", reported);

        List<PurchaseVo> outstanding = SamsungBillingUtils.getPurchasedListByStatus("0");
        assertEquals(1, outstanding.size());
        PurchaseVo vo = outstanding.get(0);
        assertEquals(asList("gem1", "p9", "pass"), asList(vo.getItemId(), vo.getPurchaseId(), vo.getPassThroughParam()));
        assertEquals(2, SamsungBillingUtils.getPurchaseVoList().size());
        assertTrue(SamsungBillingUtils.isPurchaseExist("p9"));
        assertFalse(SamsungBillingUtils.isPurchaseExist("unknown"));
        // deleteOrder returns the row count, 1 for the single p9 row.
        assertEquals(1, SamsungBillingUtils.deleteOrder("p9"));
        assertFalse(SamsungBillingUtils.isPurchaseExist("p9"));
    }

    @Test
    public void samsungRetryReportsOutstandingOrdersAndDeletesOnlyAccepted() throws Exception {
        // With an empty table the task sends no report at all.
        new SamsungPurchaseRetryTask().run();
        assertTrue(PurchaseRequest.reports.isEmpty());

        insertSamsungOrder();
        new SamsungPurchaseRetryTask().run();
        // The run before got a fail answer and this run gets 1000002; the check below shows that
        // neither one removes p9.
        PurchaseRequest.resultCode = 1000002;
        new SamsungPurchaseRetryTask().run();
        assertTrue(SamsungBillingUtils.isPurchaseExist("p9"));
        PurchaseRequest.resultCode = 1000000;
        new SamsungPurchaseRetryTask().run();
        assertFalse(SamsungBillingUtils.isPurchaseExist("p9"));
        // A Samsung report carries the pass-through value, then the item id and purchase id joined
        // by the literal spliter, then the spliter itself.
        assertEquals(asList("pass", "gem1spliterp9", "spliter"), PurchaseRequest.reports.get(0));
        // One report for each of the three runs made while the order was stored; the empty-table
        // run made none.
        assertEquals(3, PurchaseRequest.reports.size());
    }

    @Test
    public void googleRetryReportsOutstandingOrdersAndDeletesOnAcceptedCodes() throws Exception {
        insertGoogleOrder();
        // 1000001 leaves the order in place, as the status-0 count of 1 below shows.
        PurchaseRequest.resultCode = 1000001;
        new GooglePurchaseRetryTask().run();
        // A Google report carries the order id, the developer payload, the spliter and a retry
        // count of 1.
        assertEquals(asList(asList("GPA.1", "payload", "spliter", 1)), PurchaseRequest.reports);
        assertEquals(1, GoogleBillingUtils.getPurchasedListByStatus("0").size());
        // Every row uses orderid GPA.1, the primary key, so in the first round the insert returns
        // -1 while the 1000001 row is still there; that older row is the one reported and removed.
        // Later rounds insert a new row.
        for (int code : new int[]{1000000, 1000002, 1000006}) {
            insertGoogleOrder();
            PurchaseRequest.resultCode = code;
            new GooglePurchaseRetryTask().run();
            assertTrue(GoogleBillingUtils.getPurchasedListByStatus("0").isEmpty());
        }
    }
}
