/*
 * Checks SDKManager's handling of Lua messages under Robolectric. Each test builds AppActivity,
 * which sets the SDK up, then sends a JSON message through SDKManager.messageByLua and runs the
 * main looper. SdkPlatform records every SDK call in calls and answers through the interfaces
 * SDKManager registered, and Cocos2dxLuaJavaBridge collects the JSON strings sent back to Lua, so
 * the asserts read those two lists. Because all of these are statics that outlive a single test,
 * setUp resets each one first.
 */
package org.cocos2dx.lua;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.games.sdk.CurrencyCode;
import com.games.sdk.RoleInfo;
import com.games.sdk.SdkCallback;
import com.games.sdk.SdkPlatform;
import com.games.sdk.SdkPlatformConstant;
import com.games.sdk.vo.ProductInfo;
import com.games.sdk.vo.UserInfo;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each Lua message goes through SDKManager as AppActivity joins it; what Lua gets back is read off the bridge. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    private ActivityController<AppActivity> app;

    @Before
    public void setUp() {
        // Statics keep their values from test to test, so each one is reset before a new
        // AppActivity is built.
        SDKManager.mInstance = null;
        SdkPlatform.userInfo = SdkPlatform.loginAccount = SdkPlatform.switchAccount = null;
        SdkPlatform.products.clear();
        SdkPlatform.shareStatus = SdkPlatform.SHARE_NOT_DONE;
        SdkPlatform.calls.clear();
        Cocos2dxLuaJavaBridge.received.clear();
        Cocos2dxHelper.restarts = 0;
        // setup() runs create, start and resume, so calls already holds init, trackOnCreate,
        // trackOnStart and trackOnResume when a test body begins.
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> send(String message) {
        SDKManager.messageByLua(7, message);
        // idle() runs what is already posted, such as the SDK's answers and the replies to Lua,
        // but it does not move the clock, so delayed work such as showing the menu still waits.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the live list, so a test's later sends see every earlier answer too.
        return Cocos2dxLuaJavaBridge.received;
    }

    private static UserInfo user(String uid, String token) {
        UserInfo user = new UserInfo();
        user.uid = uid;
        user.token = token;
        return user;
    }

    /**
     * Scans every recorded call and keeps the last one with this name, or null when none was made.
     */
    private static List<Object> lastCall(String name) {
        List<Object> found = null;
        for (List<Object> call : SdkPlatform.calls) {
            if (call.get(0).equals(name)) {
                found = call;
            }
        }
        return found;
    }

    @Test
    public void appActivityInitialisesSdkAndHandsOnItsLifecycle() {
        assertNotNull(SdkPlatform.platformInterface);
        assertNotNull(SdkPlatform.paymentInterface);
        // Android runs onStart after onRestart, so this chain records trackOnStart and
        // trackOnResume a second time; no trackOnDestroy appears because the activity is never
        // destroyed.
        app.pause().stop().restart().resume();
        assertEquals(asList(asList("init", SdkPlatformConstant.Language.JA), asList("trackOnCreate"), asList("trackOnStart"),
                asList("trackOnResume"), asList("trackOnPause"), asList("trackOnStop"), asList("trackOnRestart"),
                asList("trackOnStart"), asList("trackOnResume")), SdkPlatform.calls);
    }

    @Test
    public void loginWithSignedInUserAnswersAtOnceAndShowsMenuLater() {
        SdkPlatform.userInfo = user("u1", "t1");
        // A user who is already signed in gets code 0 with that user's uid and token.
        assertEquals(asList("{\"sdkType\":1,\"code\":0,\"uid\":\"u1\",\"token\":\"t1\"}"), send("{\"type\":1}"));
        // The menu appears 2500 ms after login: nothing at 2499 ms, then showMenu with position 1
        // and true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertEquals(null, lastCall("showMenu"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(asList("showMenu", 1, true), lastCall("showMenu"));
    }

    @Test
    public void loginThroughSdkReportsTheAccountSignedIn() {
        SdkPlatform.loginAccount = user("u2", "t2");
        // With nobody signed in the SDK login runs; its sign-in is posted and passed to
        // reloadGame, and Lua then gets that account's uid and token.
        assertEquals(asList("{\"sdkType\":1,\"code\":0,\"uid\":\"u2\",\"token\":\"t2\"}"), send("{\"type\":1}"));
    }

    @Test
    public void loginThroughSdkWithoutAccountReportsCancel() {
        // With no account, reloadGame receives null and Lua gets code 2 with no user fields.
        assertEquals(asList("{\"sdkType\":1,\"code\":2}"), send("{\"type\":1}"));
    }

    @Test
    public void switchAfterLoginRestartsTheGame() {
        SdkPlatform.userInfo = user("u1", "t1");
        send("{\"type\":1}");
        SdkPlatform.switchAccount = user("u3", "t3");
        // The size stays 1, the login answer from the first send, so the switch sends Lua nothing
        // and only restarts the game once.
        assertEquals(1, send("{\"type\":4}").size());
        assertEquals(1, Cocos2dxHelper.restarts);
    }

    @Test
    public void payHandsProductAndExtensionToPurchase() {
        send("{\"type\":2,\"APP_EXT\":\"role42\",\"PRODUCT_ID\":\"gem\",\"PRICE\":\"4.99\",\"COUNT\":2}");
        // PRICE arrives as the string 4.99 and reaches purchase as the double 4.99, COUNT as 2, in
        // USD, with APP_EXT returned by getExtendValue as the extension.
        assertEquals(asList("purchase", "gem", 4.99, 2, CurrencyCode.USD, "role42"), lastCall("purchase"));
        SdkPlatform.calls.clear();
        send("{\"type\":2,\"APP_EXT\":\"role42\",\"PRICE\":\"4.99\",\"COUNT\":2}");
        // Without PRODUCT_ID no purchase is recorded.
        assertEquals(null, lastCall("purchase"));
    }

    @Test
    public void productsFoundAreListedAndStoreErrorGivesCodeOne() {
        // Only gem is known: the first request lists it with its price text, currency and amount
        // and skips none; the second request finds nothing, the store answers with an error, and
        // Lua gets code 1 with no list.
        SdkPlatform.products.put("gem", new ProductInfo("gem", "$4.99", "USD", 4990000));
        send("{\"type\":9,\"productList\":[\"gem\",\"none\"]}");
        send("{\"type\":9,\"productList\":[\"none\"]}");
        assertEquals(asList("{\"sdkType\":9,\"code\":0,\"productList\":[{\"productID\":\"gem\",\"price\":\"$4.99\",\"currency\":\"USD\",\"amount\":4990000}]}",
                "{\"sdkType\":9,\"code\":1}"), Cocos2dxLuaJavaBridge.received);
    }

    @Test
    public void reportUserSetsRoleOnlyWithEveryKey() {
        // The first message lacks uid, so no role is set. The second has every key, and each key
        // fills a RoleInfo field: region to serverId, regionName to serverName, name to roleName,
        // uid to roleId, vip to vipLevel.
        send("{\"type\":8,\"region\":\"1\",\"regionName\":\"S1\",\"serverType\":\"normal\",\"name\":\"Hero\",\"level\":3,\"vip\":2}");
        assertEquals(null, lastCall("setRoleInfo"));
        send("{\"type\":8,\"region\":\"1\",\"regionName\":\"S1\",\"serverType\":\"normal\",\"name\":\"Hero\",\"uid\":\"42\",\"level\":3,\"vip\":2}");
        RoleInfo role = (RoleInfo) lastCall("setRoleInfo").get(1);
        assertEquals(asList("1", "S1", "normal", "Hero", "42", 3, 2),
                asList(role.serverId, role.serverName, role.serverType, role.roleName, role.roleId, role.level, role.vipLevel));
    }

    @Test
    public void statisticLogsEventKey() {
        send("{\"type\":5,\"staticType\":7,\"eventKey\":\"tutorial_done\"}");
        // The event key is logged with null params and a count of 1, and staticType does not
        // appear in the call.
        assertEquals(asList("logEvent", "tutorial_done", null, 1), lastCall("logEvent"));
    }

    @Test
    public void checkObbTellsMissingFromPresent() throws Exception {
        send("{\"type\":7}");
        // This is the path GoogleObbUtil builds for the test app with version code 1. Before the
        // file exists Lua gets code 1, and after it is created Lua gets code 0, the ordinals of
        // NOT_EXIST and EXIST.
        File obb = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.zlwar.mclhpxja.android/main.1.com.zlwar.mclhpxja.android.obb");
        assertTrue(obb.getParentFile().mkdirs() && obb.createNewFile());
        send("{\"type\":7}");
        assertEquals(asList("{\"sdkType\":7,\"code\":1}", "{\"sdkType\":7,\"code\":0}"), Cocos2dxLuaJavaBridge.received);
    }

    @Test
    public void shareSendsLinkAndReportsOnlyStatusOtherThanMinusOne() {
        SdkPlatform.shareStatus = -1;
        // Status -1 sends Lua nothing, yet the share is still made with appType facebook; status 0
        // is passed on as code 0.
        assertTrue(send("{\"type\":100,\"link\":\"https://example.com\"}").isEmpty());
        assertEquals(asList("share", "https://example.com", "facebook"), lastCall("share"));
        SdkPlatform.shareStatus = SdkPlatform.SHARE_NOT_DONE;
        assertEquals(asList("{\"sdkType\":100,\"code\":0}"), send("{\"type\":100,\"link\":\"https://example.com\"}"));
    }

    @Test
    public void decideProductsVisibilityHandsMapBack() {
        Map<String, Boolean> shown = Collections.singletonMap("gem", false);
        Object[] answer = new Object[1];
        // The game's implementation passes the very same map object to success.
        SdkPlatform.paymentInterface.decideProductsVisibility(shown, new SdkCallback() {
            @Override
            public void success(Object data) {
                answer[0] = data;
            }

            @Override
            public void error(String message) {
            }
        });
        assertSame(shown, answer[0]);
    }
}
