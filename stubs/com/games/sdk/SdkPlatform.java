// Stand-in for the games SDK (sign-in, payment, store, analytics and share services), which is not
// rebuilt here. It keeps each call it is given in calls, for tests to read, and answers through the
// two registered interfaces on the main thread. Nobody signs in, no product is found, no purchase
// is paid and no share happens, unless a test's own call sets the fields below.
package com.games.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.games.sdk.vo.ProductInfo;
import com.games.sdk.vo.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkPlatform {
    /** Status of a share that did not happen; -1 is one that did. */
    public static final int SHARE_NOT_DONE = 0;

    public static SdkPlatformInterface platformInterface;
    public static SdkPaymentInterface paymentInterface;
    public static UserInfo userInfo, loginAccount, switchAccount;
    public static Map<String, ProductInfo> products = new HashMap<>();
    public static boolean paid = false;
    public static int shareStatus = SHARE_NOT_DONE;
    public static final List<List<Object>> calls = new ArrayList<>();

    private static void keep(Object... call) {
        calls.add(Arrays.asList(call));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void init(Activity activity, boolean debug, SdkPlatformConstant.Language language) {
        keep("init", language);
    }

    public static void setSdkPlatformInterfaceImpl(SdkPlatformInterface impl) {
        platformInterface = impl;
    }

    public static void setSdkPaymentInterfaceImpl(SdkPaymentInterface impl) {
        paymentInterface = impl;
    }

    public static void trackOnCreate(Activity activity) { keep("trackOnCreate"); }

    public static void trackOnStart(Activity activity) { keep("trackOnStart"); }

    public static void trackOnStop(Activity activity) { keep("trackOnStop"); }

    public static void trackOnRestart(Activity activity) { keep("trackOnRestart"); }

    public static void trackOnPause(Activity activity) { keep("trackOnPause"); }

    public static void trackOnResume(Activity activity) { keep("trackOnResume"); }

    public static void trackOnDestroy(Activity activity) { keep("trackOnDestroy"); }

    public static void destroy(Activity activity) { keep("destroy"); }

    public static void showMenu(Activity activity, int position, boolean show) { keep("showMenu", position, show); }

    public static void setRoleInfo(RoleInfo roleInfo) { keep("setRoleInfo", roleInfo); }

    public static void logEvent(String eventKey, Map<String, String> params, int count) { keep("logEvent", eventKey, params, count); }

    /** The user answers the request; the result comes back through activity's onActivityResult. */
    public static void checkPermissions(Activity activity, int requestCode, String[] permissions, String[] notices, SdkPlatformConstant.Language language) {
        activity.startActivityForResult(new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions), requestCode);
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void login(Activity activity, int type) {
        signIn(loginAccount);
    }

    public static void switchUser(Activity activity) {
        signIn(switchAccount);
    }

    private static void signIn(UserInfo account) {
        post(() -> {
            userInfo = account;
            platformInterface.reloadGame(account);
        });
    }

    public static void getProductData(Activity activity, List<String> productIds, SdkCallback callback) {
        post(() -> {
            Map<String, ProductInfo> found = new HashMap<>();
            for (String id : productIds) {
                if (products.containsKey(id)) {
                    found.put(id, products.get(id));
                }
            }
            if (found.isEmpty()) {
                callback.error("no product found: " + productIds);
            } else {
                callback.success(found);
            }
        });
    }

    public static void purchase(Activity activity, String productId, double price, int count, CurrencyCode currency) {
        paymentInterface.getExtendValue(productId, String.valueOf(price), currency.name(), new SdkCallback() {
            @Override
            public void success(Object extendValue) {
                keep("purchase", productId, price, count, currency, extendValue);
                paymentInterface.paymentCallback(paid ? "paid" : "unpaid", count, productId);
            }

            @Override
            public void error(String message) {
            }
        });
    }

    public static void share(Activity activity, String title, String description, String link, String appType) {
        keep("share", link, appType);
        post(() -> platformInterface.shareCallback(appType, shareStatus, link, appType));
    }
}
